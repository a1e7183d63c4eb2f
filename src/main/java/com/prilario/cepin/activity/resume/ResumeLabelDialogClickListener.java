/*
 * Dialog button listener for the label screen; its onClick body is empty, so a click runs no code
 * here.
 */
package com.prilario.cepin.activity.resume;

import android.content.DialogInterface;

class ResumeLabelDialogClickListener implements DialogInterface.OnClickListener {
    final ResumeLabelActivity activity;

    ResumeLabelDialogClickListener(ResumeLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
