/*
 * Runnable for the web bridge that opens TCompanyDetailActivity. The companyId given at
 * construction is passed unchanged as the companyId extra, including when it is null.
 */
package com.prilario.cepin.base;

import android.content.Intent;

import com.prilario.cepin.activity.base.TWebActivity;
import com.prilario.cepin.util.LogUtils;

public class WebCompanyDetailTask implements Runnable {
    final TWebActivity.WebBridge bridge;
    private final String companyId;

    public WebCompanyDetailTask(TWebActivity.WebBridge bridge, String companyId) {
        this.bridge = bridge;
        this.companyId = companyId;
    }

    public void run() {
        LogUtils.debug("JS", "companyOnAndroid");
        Intent toCompanyDetailActivityIntent = new Intent(bridge.activity, TCompanyDetailActivity.class);
        toCompanyDetailActivityIntent.putExtra("companyId", companyId);
        bridge.activity.startActivity(toCompanyDetailActivityIntent);
    }
}
