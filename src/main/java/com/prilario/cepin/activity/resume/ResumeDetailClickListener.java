package com.prilario.cepin.activity.resume;

import android.view.View;

/**
 * Confirms the delete: sends the delete request for activity.resume as it stands when the click happens.
 */
class ResumeDetailClickListener implements View.OnClickListener {
    final ResumeDetailActivity activity;

    ResumeDetailClickListener(ResumeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.markResumeRead(activity.resume);
    }
}
