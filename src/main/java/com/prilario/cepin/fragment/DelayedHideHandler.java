/*
 * For every incoming message, posts a HideViewRunnable to run two seconds later, carrying the
 * message's what value as the startIndex it will check.
 */
package com.prilario.cepin.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * The Class DelayedHideHandler.
 */
class DelayedHideHandler extends Handler {
	
	/** The fragment. */
	final RecommendJobFragment fragment;

	/**
	 * Instantiates a new delayed hide handler.
	 */
	DelayedHideHandler(RecommendJobFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		int pos = msg.what;
		postDelayed(new HideViewRunnable(this, pos), 2000);
	}

}
