package com.prilario.cepin.activity.resume;

import android.app.AlertDialog;
import android.view.View;

/**
 * Does not delete anything itself. It closes the menu and opens a confirm dialog, passing
 * clickListener and null as its handlers.
 */
class DeleteResumeClickListener implements View.OnClickListener {
    final ResumeDetailActivity activity;
    private final AlertDialog dialog;

    DeleteResumeClickListener(ResumeDetailActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.helper.trackEvent(activity, "delete_resume");
        dialog.dismiss();

        activity.showDefaultConfirmDialog("是否删除简历?", activity.clickListener, null);
    }
}
