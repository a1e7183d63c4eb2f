/*
 * Handler for TStartActivity that records in preferences that the database copy has finished.
 */
package com.prilario.cepin.base;

import android.os.Handler;
import android.os.Message;

import com.prilario.cepin.util.PrefsUtils;

class StartActivityHandler extends Handler
{

    StartActivityHandler(TStartActivity tstartactivity)
    {
        // The no-argument Handler constructor binds to the looper of the creating thread, so it
        // must be built on a thread that has one.
        super();
        activity = tstartactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        int what = message.what;
        int arg1 = message.arg1;
        // Any message other than 1 marks the database copy as finished
        if(what == 1)
            return;
        // Both values are written on every message whose what is not 1. arg1 is read but does not
        // affect the outcome.
        PrefsUtils.putBoolean(activity, "v16_copysucceed", true);
        PrefsUtils.putString(activity, "database_version", "2");
    }

    final TStartActivity activity;
}
