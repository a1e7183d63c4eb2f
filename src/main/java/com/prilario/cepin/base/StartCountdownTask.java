/*
 * Timer tick that posts the current countdown value to the update handler as a message with what
 * 1, then decrements it. Once adShown is set, each tick does nothing.
 */
package com.prilario.cepin.base;

import android.os.Message;

import java.util.TimerTask;

class StartCountdownTask extends TimerTask {
	final TStartActivity activity;

	StartCountdownTask(TStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.adShown)
			return;
		Message msg = Message.obtain();
		msg.arg1 = activity.countdown;
		msg.what = 1;
		activity.updateHandler.sendMessage(msg);
		activity.countdown--;
	}
}
