package com.prilario.cepin.activity.resume;

import android.view.View;

/**
 * Clicking asks the list fragment to reload its data.
 */
class ResumeListClickListener implements View.OnClickListener {
    final ResumeListActivity activity;

    ResumeListClickListener(ResumeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.listFragment.reload();
    }
}
