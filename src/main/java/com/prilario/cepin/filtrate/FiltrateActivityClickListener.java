/*
 * Forwards every click on the view it is attached to into clearFilters of the FiltrateActivity it
 * was built with.
 */
package com.prilario.cepin.filtrate;

import android.view.View;

/**
 * Click listener for FiltrateActivity.
 */
class FiltrateActivityClickListener implements View.OnClickListener {

    final FiltrateActivity activity;

    FiltrateActivityClickListener(FiltrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearFilters();
    }
}
