/*
 * Click listener that asks the activity's resumeFragment to show its create dialog. The field is
 * read at click time, so it must be set by then.
 */
package com.prilario.cepin.base;

import android.view.View;

class RecommendFieldClickListener implements View.OnClickListener {
    final TRecommendActivity activity;

    RecommendFieldClickListener(TRecommendActivity activity) {
        this.activity = activity;
    }

    public void onClick(View arg0) {
        activity.resumeFragment.showCreateDialog();
    }
}
