/*
 * Clears MainActivity's exitPending flag when run, so the next back press is again taken as a
 * first one.
 */
package com.prilario.cepin.activity;

/**
 * Two seconds after the first back press, a second press no longer exits.
 */
class ExitResetThread extends Thread {
	final MainActivity activity;

	ExitResetThread(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.exitPending = false;
	}
}
