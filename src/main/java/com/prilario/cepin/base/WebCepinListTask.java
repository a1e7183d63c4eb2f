/*
 * Runnable holding a TWebActivity.WebBridge that opens TCepinListActivity from the bridge's
 * activity with no extras. Its debug log reuses the companyOnAndroid label.
 */
package com.prilario.cepin.base;

import android.content.Intent;

import com.prilario.cepin.activity.base.TWebActivity;
import com.prilario.cepin.util.LogUtils;

public class WebCepinListTask implements Runnable {
    final TWebActivity.WebBridge bridge;

    public WebCepinListTask(TWebActivity.WebBridge bridge) {
        this.bridge = bridge;
    }

    public void run() {
        LogUtils.debug("JS", "companyOnAndroid");
        Intent toCepinListActivityIntent = new Intent(bridge.activity, TCepinListActivity.class);
        bridge.activity.startActivity(toCepinListActivityIntent);
    }
}
