/*
 * Shows the service terms screen by setting its title and loading the terms page from the portal
 * into the layout's WebView.
 */
package com.prilario.cepin.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.prilario.cepin.R;
import com.prilario.cepin.util.LayoutUtils;

/**
 * @desc 用户协议
 */

public class UserAgreementActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.tb_user_agreement);
        super.setTitleText("服务条款");
        WebView webview = (WebView) super.findViewById(R.id.webview);
        // No settings or client are applied, so the WebView runs with its defaults, JavaScript
        // included.
        webview.loadUrl("http://www.assessment-portal.example/Home/ServiceProtocol");

        LayoutUtils.setupLayout(((ViewGroup) super.findViewById(R.id.ll_parent)));
    }
}
