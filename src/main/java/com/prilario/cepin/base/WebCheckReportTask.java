package com.prilario.cepin.base;

import com.prilario.cepin.util.LogUtils;

class WebCheckReportTask implements Runnable {
    final TWebActivity.WebBridge bridge;

    WebCheckReportTask(TWebActivity.WebBridge bridge) {
        this.bridge = bridge;
    }

    public void run() {
        LogUtils.debug("JS", "checkReportOnAndroid");
        bridge.activity.helper.onEvent(bridge.activity, "check_report");
    }
}
