/*
 * Broadcast receiver that marks the activity's recommendFragment for refresh by setting its
 * refreshFlag to 1; the intent's contents are never read.
 */
package com.prilario.cepin.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播接收类，收到广播后重置recommendFragment的标志
 *
 */
class NewMessageReceiver extends BroadcastReceiver {

    final TRecommendActivity activity;

    NewMessageReceiver(TRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The fragment may not exist yet, so the flag is set only when it does.
        if (activity.recommendFragment != null) {
            activity.recommendFragment.refreshFlag = 1;
        }
    }
}
