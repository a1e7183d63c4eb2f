/*
 * Click handler that opens TMessageActivity from the given TRecommendActivity; the clicked view is
 * ignored and no extras are passed.
 */
package com.prilario.cepin.base;

import android.content.Intent;
import android.view.View;

/**
 * 点击消息按钮监听类
 *
 */
class MessageClickListener implements View.OnClickListener {

    final TRecommendActivity activity;

    MessageClickListener(TRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TMessageActivity.class);
        activity.startActivity(intent);
    }
}
