package com.prilario.cepin.widget.SwipeMenuListView;

import android.view.View;

/**
 * A click on the XListView footer starts loading more, if that is enabled and not already running.
 */
class XFooterClickListener implements View.OnClickListener {

	final XListView listView;

	XFooterClickListener(XListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		listView.startLoadMore();
	}
}
