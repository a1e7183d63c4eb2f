/*
 * Broadcast receiver that reloads FragmentRecommendWork from page 1, resetting its page counter
 * first; it does nothing while the fragment's adapter is still null.
 */
package com.prilario.cepin.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 职位收藏变化后重新加载推荐职位的第一页
 */
class RecommendWorkReceiver extends BroadcastReceiver {
	final FragmentRecommendWork fragment;

	RecommendWorkReceiver(FragmentRecommendWork fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (fragment.adapter != null) {
			fragment.page = 1;
			fragment.loadPage(1, fragment.pageSize);
		}
	}
}
