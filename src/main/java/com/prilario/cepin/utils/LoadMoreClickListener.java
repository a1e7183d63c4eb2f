/*
 * A click listener that only calls startLoading on the PullToRefreshListViewHelper it was given.
 */
package com.prilario.cepin.utils;

import android.view.View;

/**
 * 点击加载更多：交给PullToRefreshListViewHelper.startLoading
 */
class LoadMoreClickListener implements View.OnClickListener {
	private final PullToRefreshListViewHelper helper;

	LoadMoreClickListener(PullToRefreshListViewHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onClick(View v) {
		helper.startLoading();
	}
}
