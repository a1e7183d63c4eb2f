/*
 * Broadcast receiver that resets the fragment's page to 1 and passes it, with the page size, to
 * SystemMessageFragment.access$4400, as MessageReloadClickListener does for a click.
 */
package com.prilario.cepin.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 有新的系统消息时重新加载第一页
 */
class UnreadMessageReceiver extends BroadcastReceiver {
	final SystemMessageFragment fragment;

	UnreadMessageReceiver(SystemMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.page = 1;
		SystemMessageFragment.access$4400(fragment, fragment.page, fragment.pageSize);
	}
}
