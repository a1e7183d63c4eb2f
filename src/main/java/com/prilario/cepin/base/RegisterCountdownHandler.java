/*
 * Handler that redraws the SMS-code button once per message, using the activity's shared countdown
 * field. While countdown is above zero, each message shows a gray, disabled button with the
 * remaining seconds. At zero it cancels the timer and task and restores the green, enabled button.
 */
package com.prilario.cepin.base;

import android.os.Handler;
import android.os.Message;

import com.prilario.cepin.R;

class RegisterCountdownHandler extends Handler {
    final TRegisterActivity activity;

    RegisterCountdownHandler(TRegisterActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        if (activity.countdown == 0) {
            activity.timer.cancel();
            activity.timerTask.cancel();
            activity.codeButton.setText("重新获取");
            activity.codeButton.setEnabled(true);
            activity.codeButton.setTextColor(activity.getResources().getColor(R.color.white));
            activity.codeButton.setBackgroundResource(R.drawable.btn_green_selector);
        } else {
            activity.codeButton.setText("重新获取" + "(" + activity.countdown + "s)");
            activity.codeButton.setEnabled(false);
            activity.codeButton.setTextColor(activity.getResources().getColor(R.color.c_404040));
            activity.codeButton.setBackgroundResource(R.drawable.btn_gray_selector);
            // For example, starting from 3 the messages show 3s, 2s and 1s, and the fourth message
            // takes the zero branch.
            activity.countdown--;
        }
    }
}
