package com.prilario.cepin.base;

import com.prilario.cepin.util.LogUtils;

class WebEditUserInfoTask implements Runnable {
    final TWebActivity.WebBridge bridge;

    WebEditUserInfoTask(TWebActivity.WebBridge bridge) {
        this.bridge = bridge;
    }

    public void run() {
        LogUtils.debug("JS", "editUserInfoOnAndroid");
        bridge.activity.helper.onEvent(bridge.activity, "edit_speed_exam_userinfo");
    }
}
