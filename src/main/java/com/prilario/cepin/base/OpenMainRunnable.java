/*
 * Runnable that, when run, sends the start activity to recommend.
 */
package com.prilario.cepin.base;

class OpenMainRunnable implements Runnable {
	final TStartActivity activity;

	OpenMainRunnable(TStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.goToRecommend();
	}
}
