/*
 * Reloads the list with the activity's current pageIndex and pageSize when clicked.
 */
package com.prilario.cepin.base;

import android.view.View;

class PostClickListener implements View.OnClickListener {
	final TPostActivity activity;

	PostClickListener(TPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadPage(activity.pageIndex, activity.pageSize);
	}
}
