/*
 * Click listener that forwards any click to the recommend activity's showMoreMenu and ignores
 * which view fired it.
 */
package com.prilario.cepin.base;

import android.view.View;

class RecommendActionClickListener implements View.OnClickListener {
    final TRecommendActivity activity;

    RecommendActionClickListener(TRecommendActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.showMoreMenu();
    }
}
