package com.prilario.cepin.activity.resume;

import android.view.View;

/**
 * Opens the more-actions dialog for activity.resume as it stands when the click happens.
 */
class ResumeDetailClickListener implements View.OnClickListener {
    final ResumeDetailActivity activity;

    ResumeDetailClickListener(ResumeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMoreButtonDialog(activity.resume);
    }
}
