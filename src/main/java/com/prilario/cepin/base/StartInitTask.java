/*
 * Runnable that copies the database for the start activity, printing and swallowing any exception
 * so the calling thread carries on.
 */
package com.prilario.cepin.base;

class StartInitTask implements Runnable {
	final TStartActivity activity;

	StartInitTask(TStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.copyDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
