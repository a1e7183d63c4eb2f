/*
 * Click handler that resets the fragment's page to 1, then passes that page and the page size to
 * SystemMessageFragment.access$4400.
 */
package com.prilario.cepin.fragment;

import android.view.View;

/**
 * 重新加载系统消息的第一页
 */
class MessageReloadClickListener implements View.OnClickListener {
	final SystemMessageFragment fragment;

	MessageReloadClickListener(SystemMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.page = 1;
		SystemMessageFragment.access$4400(fragment, fragment.page, fragment.pageSize);
	}
}
