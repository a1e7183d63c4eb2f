/*
 * Counts down the wait before a new code can be requested on the bind-mobile screen. Every
 * message, whatever its content, reads and lowers activity.secondsLeft and updates codeButton.
 */
package com.prilario.cepin.base;

import android.os.Handler;
import android.os.Message;

import com.prilario.cepin.R;

class BindCountdownHandler extends Handler
{

    BindCountdownHandler(TBindMobileActivity tbindmobileactivity)
    {
        super();
        activity = tbindmobileactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        // At 0, both timer and timerTask are cancelled and the button is enabled again in green.
        // Otherwise it shows the label with the seconds in parentheses, so 3 gives (3s); it stays
        // disabled and grey, and the count drops by one. A count of 3 therefore takes four
        // messages to re-enable the button.
        if(activity.secondsLeft == 0)
        {
            activity.timer.cancel();
            activity.timerTask.cancel();
            activity.codeButton.setText("\u91CD\u65B0\u83B7\u53D6");
            activity.codeButton.setEnabled(true);
            activity.codeButton.setTextColor(activity.getResources().getColor(R.color.white));
            activity.codeButton.setBackgroundResource(R.drawable.btn_green_selector);
            return;
        } else
        {
            activity.codeButton.setText((new StringBuilder("\u91CD\u65B0\u83B7\u53D6(")).append(activity.secondsLeft).append("s)").toString());
            activity.codeButton.setEnabled(false);
            activity.codeButton.setTextColor(activity.getResources().getColor(R.color.c_404040));
            activity.codeButton.setBackgroundResource(R.drawable.btn_gray_selector);
            activity.secondsLeft = activity.secondsLeft - 1;
            return;
        }
    }

    final TBindMobileActivity activity;
}
