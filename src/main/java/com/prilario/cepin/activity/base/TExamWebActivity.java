/*
 * Web page for tests, with a share button in the action bar. The isCepin extra marks pages of the
 * app's own site. For those, and for any page whose URL contains "Exam" or "exam", sharing is
 * delegated to the page's appShare() script. Any other page is shared by ExamWebShareRunnable on a
 * new thread.
 */
package com.prilario.cepin.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.prilario.cepin.R;
import com.prilario.cepin.util.ViewUtils;
import com.umeng.socialize.UMShareAPI;

/**
 * @function 测验web详情页面
 */
public class TExamWebActivity extends TWebActivity {
	String pageUrl = null;
	String shareUrl = null;
	String title2 = "";
	private boolean isOwnSite;
	Handler handler = new ExamWebHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setActionbarIconSize(ViewUtils.dpToPx(this, 70.0F));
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
				// Shares non-test external pages off the main thread, using a runnable built with
				// this activity.
				new Thread(new ExamWebShareRunnable(this)).start();
			}
		}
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
