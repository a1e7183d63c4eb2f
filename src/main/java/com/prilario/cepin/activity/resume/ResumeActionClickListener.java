/*
 * Click handler that asks the resume detail screen to load its resume again, whichever view was
 * clicked.
 */
package com.prilario.cepin.activity.resume;

import android.view.View;

class ResumeActionClickListener implements View.OnClickListener {
    final ResumeDetailActivity activity;

    ResumeActionClickListener(ResumeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadResume();
    }
}
