/*
 * Retries the exam list load using the activity's current pageIndex and pageSize, read when the
 * button is tapped.
 */
package com.prilario.cepin.base;

import android.view.View;

class ListRetryListener implements View.OnClickListener {
    final TCepinListActivity activity;

    ListRetryListener(TCepinListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadData(activity.pageIndex, activity.pageSize);
    }
}
