/*
 * Runnable that, when run, sends the start activity to the instruction screen.
 */
package com.prilario.cepin.base;

class OpenDrawerRunnable implements Runnable {
	final TStartActivity activity;

	OpenDrawerRunnable(TStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.goToInstruction();
	}
}
