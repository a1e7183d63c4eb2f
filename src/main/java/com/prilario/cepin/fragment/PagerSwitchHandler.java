/*
 * Moves the fragment's banner pager to the page number carried in each message's arg1, but only
 * while the pager exists and the fragment is still added.
 */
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
		// a switch the banner timer queued before the page went away is dropped
		if (fragment.bannerPager != null && fragment.isAdded()) {
			fragment.bannerPager.setCurrentItem(msg.arg1);
		}
	}
}
