/*
 * Runnable for the speed-exam JsBridge that only sends the check_report event through the
 * activity's helper, as WebCheckReportTask does for the web bridge.
 */
package com.prilario.cepin.base;

import com.prilario.cepin.util.LogUtils;

class WebSpeedCheckReportTask implements Runnable {
    final TSpeedExamWebActivity.JsBridge bridge;

    WebSpeedCheckReportTask(TSpeedExamWebActivity.JsBridge bridge) {
        this.bridge = bridge;
    }

    public void run() {
        LogUtils.debug("JS", "checkReportOnAndroid");
        bridge.activity.helper.onEvent(bridge.activity, "check_report");
    }
}
