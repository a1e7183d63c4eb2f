/*
 * Shows the user agreement by loading an HTML file bundled in the app's assets into a WebView with
 * JavaScript enabled, under a fixed action bar title.
 */
package com.prilario.cepin.activity.base;

import android.os.Bundle;
import android.webkit.WebView;

import com.prilario.cepin.R;
import com.prilario.cepin.base.TBaseActivity;

/**
 * 用户协议
 */
public class TUserAgreementActivity extends TBaseActivity {
	private WebView webView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		super.setContentView(R.layout.activity_user_agreement);
		super.setActionbarTitle("用户协议");
		
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(" file:///android_asset/agreement.htm ");
	}
}
