/*
 * Updates the verification-code button once per handled message and counts activity.countdown down
 * to zero.
 */
package com.prilario.cepin.base;

import android.os.Handler;
import android.os.Message;

import com.prilario.cepin.R;

class CountdownHandler extends Handler {
	final TRebackMobileActivity activity;

	CountdownHandler(TRebackMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// At zero, it stops the activity's timer and task and restores the green, clickable
		// button, e.g. a start of 3 shows 3s, 2s, 1s, then the re-enabled label.
		if (activity.countdown == 0) {
			activity.timer.cancel();
			activity.timerTask.cancel();
			activity.codeButton.setText("重新获取");
			activity.codeButton.setEnabled(true);
			activity.codeButton.setTextColor(activity.getResources().getColor(
					R.color.white));
			activity.codeButton.setBackgroundResource(R.drawable.btn_green_selector);
		} else {
			activity.codeButton.setText("重新获取(" + activity.countdown + "s)");
			activity.codeButton.setEnabled(false);
			activity.codeButton.setTextColor(activity.getResources().getColor(
					R.color.c_404040));
			activity.codeButton.setBackgroundResource(R.drawable.btn_gray_selector);
			// The decrement comes after the label is drawn, so the starting value is shown first.
			activity.countdown--;
		}
	}
}
