/*
 * Confirms the delete by calling the matching subscription request on SubscribeActivity.
 */
package com.prilario.cepin.activity;

import android.view.View;

/**
 * Deletes the subscription of the tab that shows.
 */
class DeleteConfirmListener implements View.OnClickListener {
	final SubscribeActivity activity;

	DeleteConfirmListener(SubscribeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Tab 0 is the work subscription; any other tab index goes to the campus one.
		if (activity.currentTab == 0) {
			activity.requestWorkSubscribe();
		} else {
			activity.requestCampusSubscribe();
		}
	}
}
