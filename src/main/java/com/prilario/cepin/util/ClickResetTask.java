/*
 * Posted after a throttled click, it clears the listener's pending flag and makes the view
 * clickable again.
 */
package com.prilario.cepin.util;

import android.view.View;

class ClickResetTask implements Runnable {
	final ThrottledClickListener listener;
	private final View view;

	ClickResetTask(ThrottledClickListener listener, View view) {
		this.listener = listener;
		this.view = view;
	}

	@Override public void run() {
		listener.clickPending = false;
		view.setClickable(true);
	}
}
