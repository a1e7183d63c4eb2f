/*
 * Runnable for the web bridge that only reports a check_report event through the activity's
 * helper. It opens no screen.
 */
package com.prilario.cepin.base;

import com.prilario.cepin.activity.base.TWebActivity;
import com.prilario.cepin.util.LogUtils;

public class WebCheckReportTask implements Runnable {
    final TWebActivity.WebBridge bridge;

    public WebCheckReportTask(TWebActivity.WebBridge bridge) {
        this.bridge = bridge;
    }

    public void run() {
        LogUtils.debug("JS", "checkReportOnAndroid");
        bridge.activity.helper.onEvent(bridge.activity, "check_report");
    }
}
