/*
 * Runnable for the web bridge that only sends the edit_speed_exam_userinfo event through the
 * activity's helper. The speed-exam bridge's task sends the same event.
 */
package com.prilario.cepin.base;

import com.prilario.cepin.activity.base.TWebActivity;
import com.prilario.cepin.util.LogUtils;

public class WebEditUserInfoTask implements Runnable {
    final TWebActivity.WebBridge bridge;

    public WebEditUserInfoTask(TWebActivity.WebBridge bridge) {
        this.bridge = bridge;
    }

    public void run() {
        LogUtils.debug("JS", "editUserInfoOnAndroid");
        bridge.activity.helper.onEvent(bridge.activity, "edit_speed_exam_userinfo");
    }
}
