/*
 * Test web page opened for returning to, with the same share behaviour as the plain test page.
 * Pages of the app's own site (the isCepin extra), and URLs containing "Exam" or "exam", share
 * through the page's appShare() script. Other pages are shared by ExamWebForBackShareRunnable on a
 * new thread. Pressing back always ends the screen.
 */
package com.prilario.cepin.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.prilario.cepin.R;
import com.prilario.cepin.util.LayoutUtils;
import com.umeng.socialize.UMShareAPI;

/**
 * @function 测验网页返回Activity
 */
public class TExamWebForBackActivity extends TWebActivity {
	String pageUrl = null;
	String shareUrl = null;
	String title3 = "";
	Handler handler4 = new ExamWebForBackHandler(this);
	private boolean isOwnSite;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The icon size is converted with LayoutUtils.toScreenPx from 70.
		super.setActionbarIconSize(LayoutUtils.toScreenPx(this, 70.0F));
		super.setActionbarItem1IconResource(R.drawable.ic_share);
		isOwnSite = getIntent().getBooleanExtra("isCepin", false);
	}

	@Override
	public void onActionbarItem1Click(View item) {
		if (isOwnSite) {
			Log.d("test WebView ", "webView  own url = " + currentUrl);
			webView.loadUrl("javascript:appShare()");
		} else {
			Log.d("test WebView ", "webView other url = " + currentUrl);
			if (webView.getUrl().contains("Exam")
					|| webView.getUrl().contains("exam")) {
				webView.loadUrl("javascript:appShare()");
			} else {
				new Thread(new ExamWebForBackShareRunnable(this)).start();
			}
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// finish() runs after the default back handling, so this screen closes even if
		// TWebActivity's back handling does not finish it.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Lets the UMeng share SDK receive results from the apps it opened for sharing.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
}
