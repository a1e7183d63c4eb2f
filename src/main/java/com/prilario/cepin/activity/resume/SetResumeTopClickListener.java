/*
 * Menu action that records an analytics event, closes the menu dialog and then passes the resume
 * captured at construction to the detail screen's setResumeTop.
 */
package com.prilario.cepin.activity.resume;

import android.app.AlertDialog;
import android.view.View;

import com.prilario.cepin.model.Resume;

class SetResumeTopClickListener implements View.OnClickListener {
    final ResumeDetailActivity activity;
    private final AlertDialog dialog;
    private final Resume resume;

    SetResumeTopClickListener(ResumeDetailActivity activity, AlertDialog dialog, Resume resume) {
        this.activity = activity;
        this.dialog = dialog;
        this.resume = resume;
    }

    @Override
    public void onClick(View v) {
        activity.helper.trackEvent(activity, "set_resume_top");
        dialog.dismiss();

        activity.setResumeTop(resume);
    }
}
