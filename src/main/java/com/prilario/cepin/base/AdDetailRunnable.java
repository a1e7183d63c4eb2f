/*
 * Deferred task for TAdDetailActivity that starts autoLogin only when the activity reports the
 * user as logged in.
 */
package com.prilario.cepin.base;

class AdDetailRunnable
    implements Runnable
{

    AdDetailRunnable(TAdDetailActivity tadetailactivity)
    {
        activity = tadetailactivity;
    }

    @Override
    public void run()
    {
        if(activity.isLoggedIn())
            activity.autoLogin();
    }

    final TAdDetailActivity activity;
}
