/*
 * Click handler that starts SearchActivity from TRecommendActivity; nothing is put in the intent
 * and the clicked view is ignored.
 */
package com.prilario.cepin.base;

import android.content.Intent;
import android.view.View;

import com.prilario.cepin.activity.base.SearchActivity;

/**
 * 点击搜索按钮监听类
 *
 */
class SearchClickListener implements View.OnClickListener {

    final TRecommendActivity activity;

    SearchClickListener(TRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }
}
