/*
 * Ignores the intent's contents: any broadcast it receives resets the fragment's shared page field
 * to 1 and loads that page, so paging counts from the start again.
 */
package com.prilario.cepin.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 收到新的测评邀请时重新加载第一页
 */
class ExamReceiver extends BroadcastReceiver {
	final InviteTestFragment fragment;

	ExamReceiver(InviteTestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.page = 1;
		fragment.loadPage(fragment.page, fragment.pageSize);
	}
}
