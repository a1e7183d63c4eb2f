/*
 * Click listener that tells the activity's collectFragment to delete its selected items. The
 * fragment is looked up on each click, not when the listener is built.
 */
package com.prilario.cepin.base;

import android.view.View;

class RecommendLoadClickListener implements View.OnClickListener {
    final TRecommendActivity activity;

    RecommendLoadClickListener(TRecommendActivity activity) {
        this.activity = activity;
    }

    public void onClick(View arg0) {
        activity.collectFragment.deleteSelected();
    }
}
