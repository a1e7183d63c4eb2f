/*
 * A second dialog button listener for the label screen; its onClick is empty, so clicking runs
 * none of its own code.
 */
package com.prilario.cepin.activity.resume;

import android.content.DialogInterface;

class ResumeLabelDialogDismissListener implements DialogInterface.OnClickListener {
    final ResumeLabelActivity activity;

    ResumeLabelDialogDismissListener(ResumeLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
