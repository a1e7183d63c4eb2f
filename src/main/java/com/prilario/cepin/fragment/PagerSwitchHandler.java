package com.prilario.cepin.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * The Class PagerSwitchHandler.
 */
class PagerSwitchHandler extends Handler {
	
	/** The fragment. */
	final RecommendJobFragment fragment;

	/**
	 * Instantiates a new pager switch handler.
	 */
	PagerSwitchHandler(RecommendJobFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (fragment.bannerPager != null) {
			fragment.bannerPager.setCurrentItem(msg.arg1);
		}
	}
}
