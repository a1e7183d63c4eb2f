package com.prilario.cepin.activity.resume;

import android.view.View;

/**
 * Clicking the add icon asks the list fragment to create a resume.
 */
class ResumeListClickListener implements View.OnClickListener {
    final ResumeListActivity activity;

    ResumeListClickListener(ResumeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.listFragment.showCreateDialog();
    }
}
