package com.prilario.cepin.base;

import android.content.Intent;

import com.prilario.cepin.util.LogUtils;

class WebCepinListTask implements Runnable {
    final TWebActivity.WebBridge bridge;

    WebCepinListTask(TWebActivity.WebBridge bridge) {
        this.bridge = bridge;
    }

    public void run() {
        LogUtils.debug("JS", "companyOnAndroid");
        Intent toCepinListActivityIntent = new Intent(bridge.activity, TCepinListActivity.class);
        bridge.activity.startActivity(toCepinListActivityIntent);
    }
}
