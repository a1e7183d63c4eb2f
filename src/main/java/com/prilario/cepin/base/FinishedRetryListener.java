/*
 * Retries loading the finished screen using the activity's pageIndex and pageSize as they stand at
 * the moment of the tap.
 */
package com.prilario.cepin.base;

import android.view.View;

class FinishedRetryListener implements View.OnClickListener {
    final TCepinFinishedActivity activity;

    FinishedRetryListener(TCepinFinishedActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.loadData(activity.pageIndex, activity.pageSize);
    }
}
