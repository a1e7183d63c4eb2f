/*
 * A Handler bound to MainActivity; it adds no message handling of its own.
 */
package com.prilario.cepin.activity;

import android.os.Handler;

/**
 * Runs the main screen's delayed tasks (the reset of a pending exit).
 */
class MainHandler extends Handler {
	final MainActivity activity;

	MainHandler(MainActivity activity) {
		this.activity = activity;
	}
}
