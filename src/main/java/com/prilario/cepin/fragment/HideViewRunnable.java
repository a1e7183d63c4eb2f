/*
 * Runs on the handler's thread two seconds after a success and hides the fragment's toast view
 * only if no newer message has arrived since; for example, a run holding 3 does nothing once
 * startIndex has moved on to 4.
 */
package com.prilario.cepin.fragment;

import android.view.View;

/**
 * The Class HideViewRunnable.
 */
class HideViewRunnable implements Runnable {
	
	/** The handler. */
	final DelayedHideHandler handler;
	
	/** The position. */
	private final int position;

	/**
	 * Instantiates a new hide view runnable.
	 *
	 * @param position 发送消息时的startIndex
	 */
	HideViewRunnable(DelayedHideHandler handler, int position) {
		this.handler = handler;
		this.position = position;
	}

	@Override
	public void run() {
		// 仅在position与当前startIndex一致时才隐藏提示view
		if (position == handler.fragment.startIndex) {
			handler.fragment.toastView.setVisibility(View.GONE);
		}
	}

}
