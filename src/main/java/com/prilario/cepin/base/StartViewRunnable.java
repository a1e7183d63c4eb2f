/*
 * Runnable that, when run, sends the start activity to the detail leader screen.
 */
package com.prilario.cepin.base;

class StartViewRunnable implements Runnable {
	final TStartActivity activity;

	StartViewRunnable(TStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.goToDetailLeader();
	}
}
