/*
 * Click listener that starts SearchActivity from the recommend activity with a bare intent. Unlike
 * the web search tasks, it sends no WebKeyWord or bundle extra.
 */
package com.prilario.cepin.base;

import android.content.Intent;
import android.view.View;

import com.prilario.cepin.activity.base.SearchActivity;

class RecommendSearchClickListener implements View.OnClickListener {
    final TRecommendActivity activity;

    RecommendSearchClickListener(TRecommendActivity activity) {
        this.activity = activity;
    }

    public void onClick(View arg0) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }
}
