/*
 * Retries loading when clicked, requesting the fragment's current page with its current pageSize.
 */
package com.prilario.cepin.fragment;

import android.view.View;

/**
 * 加载失败时重试
 */
class DeliverRefreshListener implements View.OnClickListener {

	final DeliverFragment owner;

	DeliverRefreshListener(DeliverFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.loadPage(owner.page, owner.pageSize);
	}

}
