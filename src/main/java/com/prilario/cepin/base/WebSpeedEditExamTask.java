/*
 * Runnable for the speed-exam JsBridge that only sends the edit_speed_exam_exercise event through
 * the activity's helper. It opens no screen.
 */
package com.prilario.cepin.base;

import com.prilario.cepin.util.LogUtils;

class WebSpeedEditExamTask implements Runnable {
    final TSpeedExamWebActivity.JsBridge bridge;

    WebSpeedEditExamTask(TSpeedExamWebActivity.JsBridge bridge) {
        this.bridge = bridge;
    }

    public void run() {
        LogUtils.debug("JS", "editExamOnAndroid");
        bridge.activity.helper.onEvent(bridge.activity, "edit_speed_exam_exercise");
    }
}
