/*
 * Runnable for the speed-exam JsBridge that opens TCompanyDetailActivity from the bridge's
 * activity. The constructor's companyId is passed unchanged as the companyId extra, as
 * WebCompanyDetailTask does for the web bridge.
 */
package com.prilario.cepin.base;

import android.content.Intent;

import com.prilario.cepin.util.LogUtils;

class WebSpeedCompanyTask implements Runnable {
    final TSpeedExamWebActivity.JsBridge bridge;
    private final String companyId;

    WebSpeedCompanyTask(TSpeedExamWebActivity.JsBridge bridge, String companyId) {
        this.bridge = bridge;
        this.companyId = companyId;
    }

    public void run() {
        LogUtils.debug("JS", "companyOnAndroid");
        Intent toSpeedCompanyDetailActivityIntent = new Intent(bridge.activity,
                TCompanyDetailActivity.class);
        toSpeedCompanyDetailActivityIntent.putExtra("companyId", companyId);
        bridge.activity.startActivity(toSpeedCompanyDetailActivityIntent);
    }
}
