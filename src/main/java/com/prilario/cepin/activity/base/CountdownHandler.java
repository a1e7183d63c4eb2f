/*
 * Drives the code button's countdown. Each message either shows the remaining seconds and steps
 * down, or, at zero, stops the timer and restores the button.
 */
package com.prilario.cepin.activity.base;

import android.os.Handler;
import android.os.Message;

import com.prilario.cepin.R;

/**
 * 验证码按钮倒计时：每条消息显示剩余秒数并减一，到0时按钮恢复可用
 */
class CountdownHandler extends Handler {
	final TRegisterBindForEmailActivity activity;

	CountdownHandler(TRegisterBindForEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// With countdown at 3, the messages show 3s, 2s and 1s and the fourth message resets the
		// button, so it stays disabled for countdown plus one messages.
		if (activity.countdown == 0) {
			activity.timer.cancel();
			activity.timerTask.cancel();
			activity.countdown = TRegisterBindForEmailActivity.TOTAL_SECONDS;
			// Clearing codeSending lets BindClickListener start the next code request.
			activity.codeSending.set(false);
			activity.codeButton.setText("重新获取");
			activity.codeButton.setEnabled(true);
			activity.codeButton.setBackgroundResource(R.drawable.btn_green_selector_new);
		} else {
			activity.codeButton.setText("重新获取(" + activity.countdown + "s)");
			activity.codeButton.setEnabled(false);
			activity.codeButton.setBackgroundResource(R.drawable.btn_gray_selector_new);
			activity.countdown--;
		}
	}
}
