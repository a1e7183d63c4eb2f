/*
 * Menu action that records an analytics event, closes the menu dialog and opens the full resume
 * screen for the resume captured when the listener was built, passing its id as the "resumeId"
 * extra.
 */
package com.prilario.cepin.activity.resume;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.prilario.cepin.model.Resume;

class OpenFullResumeClickListener implements View.OnClickListener {
    final ResumeDetailActivity activity;
    private final AlertDialog dialog;
    private final Resume resume;

    OpenFullResumeClickListener(ResumeDetailActivity activity, AlertDialog dialog, Resume resume) {
        this.activity = activity;
        this.dialog = dialog;
        this.resume = resume;
    }

    @Override
    public void onClick(View v) {
        activity.helper.trackEvent(activity, "show_full_resume");
        dialog.dismiss();

        Intent intent = new Intent(activity, FullResumeActivity.class);
        intent.putExtra("resumeId", resume.getResumeId());
        activity.startActivity(intent);
    }
}
