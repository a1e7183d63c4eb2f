/*
 * Runnable for the speed-exam JsBridge that only sends the edit_speed_exam_userinfo event through
 * the activity's helper, the same event WebEditUserInfoTask sends.
 */
package com.prilario.cepin.base;

import com.prilario.cepin.util.LogUtils;

class WebSpeedEditUserInfoTask implements Runnable {
    final TSpeedExamWebActivity.JsBridge bridge;

    WebSpeedEditUserInfoTask(TSpeedExamWebActivity.JsBridge bridge) {
        this.bridge = bridge;
    }

    public void run() {
        LogUtils.debug("JS", "editUserInfoOnAndroid");
        bridge.activity.helper.onEvent(bridge.activity, "edit_speed_exam_userinfo");
    }
}
