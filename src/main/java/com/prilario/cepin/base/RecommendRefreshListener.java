/*
 * Click handler that only forwards the click to TRecommendActivity.showMoreMenu; the clicked view
 * is not used.
 */
package com.prilario.cepin.base;

import android.view.View;

/**
 * 点击后调用TRecommendActivity.showMoreMenu的监听类
 *
 */
class RecommendRefreshListener implements View.OnClickListener {

    final TRecommendActivity activity;

    RecommendRefreshListener(TRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMoreMenu();
    }
}
