/*
 * Handler that, on any message whatever its content, makes the activity's send button visible when
 * showReloadButton returns true; otherwise visibility is left alone.
 */
package com.prilario.cepin.activity.resume;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ResumeNotPerfectHandler extends Handler {
    final ResumeNotPerfectActivity activity;

    ResumeNotPerfectHandler(ResumeNotPerfectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.showReloadButton()) {
            activity.sendButton.setVisibility(View.VISIBLE);
        }
    }
}
