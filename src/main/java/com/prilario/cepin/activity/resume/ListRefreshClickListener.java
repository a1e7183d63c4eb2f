/*
 * Reloads the given list activity's data whenever the view it is attached to is clicked; it keeps
 * no state of its own.
 */
package com.prilario.cepin.activity.resume;

import android.view.View;

class ListRefreshClickListener implements View.OnClickListener {

	final AbstractListActivity listActivity;

	ListRefreshClickListener(AbstractListActivity listActivity) {
		this.listActivity = listActivity;
	}

	@Override
	public void onClick(View v) {
		listActivity.loadData();
	}
}
