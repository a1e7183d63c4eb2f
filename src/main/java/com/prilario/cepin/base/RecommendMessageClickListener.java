/*
 * Click listener whose behaviour is fixed when it is built. With isMessage true it opens
 * TMessageActivity; with false it shows the activity's login-required dialog instead.
 */
package com.prilario.cepin.base;

import android.content.Intent;
import android.view.View;

class RecommendMessageClickListener implements View.OnClickListener {
    final TRecommendActivity activity;
    private final boolean isMessage;

    RecommendMessageClickListener(TRecommendActivity activity, boolean isMessage) {
        this.activity = activity;
        this.isMessage = isMessage;
    }

    public void onClick(View arg0) {
        if (isMessage) {
            activity.startActivity(new Intent(activity, TMessageActivity.class));
        } else {
            activity.showLoginRequiredDialog(activity);
        }
    }
}
