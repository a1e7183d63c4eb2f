/*
 * Shows a web page inside the app: the intent's "url" extra is either loaded as given or, when the
 * user is logged in and "isConnectLink" is not false, wrapped in a fixed web-app route that
 * carries the stored userId and the encoded target. onCreate configures the WebView, attaches the
 * page, Chrome and download clients and a JavaScript bridge named "jsObj", syncs cookies, then
 * loads the chosen address. Bridge calls arrive off the UI thread, so each one is posted through
 * the shared handler. Results from other activities are forwarded to the share SDK.
 */
package com.prilario.cepin.activity.base;

import com.prilario.cepin.base.TBaseActivity;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.prilario.cepin.R;
import com.prilario.cepin.util.LogUtils;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.util.LayoutUtils;
import com.umeng.socialize.UMShareAPI;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

@SuppressLint("SetJavaScriptEnabled")
public class TSpeedExamWebActivityNotNeedShare extends TBaseActivity {
	public ProgressBar progressBar;
	public WebView webView;
	private String url;
	private boolean isConnectLink;
	private ArrayList<String> urlList = new ArrayList<String>();
	/**
	 * Created while the activity is constructed on the main thread, so tasks posted here by the
	 * bridge run on the UI thread.
	 */
	public Handler handler = new Handler();
	String from;
	private String userId;
	/**
	 * The address actually loaded; it stays null if URL encoding throws.
	 */
	private String targetUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_web);
		super.setActionbarTitle(getIntent().getStringExtra("title"));
		super.hideActionbarItem1();
		super.setActionbarIconSize(LayoutUtils.toScreenPx(this, 70.0F));
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setVerticalScrollBarEnabled(false);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setSaveFormData(true);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setAppCachePath(getCacheDir().getPath());
		webView.getSettings().setUseWideViewPort(true);
		webView.setWebChromeClient(new ExamChromeClient());
		webView.setWebViewClient(new ExamWebViewClient());
		webView.setDownloadListener(new ExamDownloadListener()); // 监听文件下载
		webView.clearCache(true); // 清除缓存
		webView.addJavascriptInterface(new JsBridge(), "jsObj");// 设置监听的对象
		from = getIntent().getStringExtra("from");
		userId = PrefsUtils.getString(this, "userId", "");
		url = getIntent().getStringExtra("url");
		LogUtils.debug("target:", url);
		// Defaults to true when the extra is missing, but the next check forces it off for users
		// who are not logged in.
		isConnectLink = getIntent().getBooleanExtra("isConnectLink", true);
		if (!PrefsUtils.getBoolean(this, "is_logined", false)) {
			isConnectLink = false;
		}
		if (isConnectLink) {
			try {
				targetUrl = "http://m.webapp.example/#/atm?userId=" + userId + "&target=" + URLEncoder.encode(appendAppParams(url), "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else {
			targetUrl = url;
		}
		LogUtils.debug("encodeUrl:", targetUrl);
		// webview synchronize cookies to browser

		syncCookies(this, targetUrl);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true); // 设置显示缩放按钮
		LogUtils.debug("webapp", "sync cookies encodeUrl == " + targetUrl);
		webView.loadUrl(targetUrl);
	}

	/**
	 * Picks the separator from whether a query already exists: "a?x=1" gives
	 * "a?x=1&isApp=1&isapp=1", and "a" gives "a?isApp=1&isapp=1". The target must be non-null.
	 */
	private String appendAppParams(String target) {
		if (target.contains("?"))
			return target + "&isApp=1&isapp=1";
		return target + "?isApp=1&isapp=1";
	}

	/**
	 * Static and shared with other callers. It drops session cookies, sets isApp=true on the
	 * web-app domain, and then calls sync so the cookie is stored before the page requests it.
	 */
	public static void syncCookies(Context context, String url) {
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.getCookie(url);
		cookieManager.setAcceptCookie(true);
		cookieManager.removeSessionCookie();// 移除
		cookieManager.setCookie("http://m.webapp.example/#", "isApp=true;");
		CookieSyncManager.getInstance().sync();
	}

	@Override
	public void onActionbarItem1Click(View v) {
		// Calls the page's own appShare function. onCreate hides this action bar item.
		webView.loadUrl("javascript:appShare()");
	}

	@Override
	public void onBackPressed() {
		// Back closes the screen at once and does not step back through the WebView history.
		finish();
	}

	private class ExamWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String jumpUrl) {
			return false;
		}

		@Override
		public void onPageStarted(WebView view, String jumpUrl, Bitmap favicon) {
			LogUtils.debug("jumpurl:", jumpUrl);
			appendAppParams(jumpUrl);
			super.onPageStarted(view, jumpUrl, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}
	}

	private class ExamChromeClient extends WebChromeClient {
		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			return super.onJsAlert(view, url, message, result);
		}

		@Override
		public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
			return super.onJsBeforeUnload(view, url, message, result);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the bar is hidden. Any lower value shows it again and updates it, so a new
			// page load brings the bar back.
			super.onProgressChanged(view, newProgress);
			if (newProgress == 100) {
				progressBar.setVisibility(View.GONE);
			} else {
				if (progressBar.getVisibility() == View.GONE)
					progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(newProgress);
			}

		}
	}

	private class ExamDownloadListener implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}

	/**
	 * Exposed to the page as "jsObj". Each method only posts a task carrying this bridge, so the
	 * page call returns at once and the work runs later on the UI thread.
	 */
	public final class JsBridge {
		/**
		 * Explicit reference to the hosting activity for the posted tasks, which receive the
		 * bridge rather than the activity.
		 */
		final TSpeedExamWebActivityNotNeedShare activity = TSpeedExamWebActivityNotNeedShare.this;

		@JavascriptInterface
		public void runOnAndroid(String url, String value0, String value1, String value2) {
			handler.post(new RunOnAndroidTask(this, url, value0, value1, value2));
		}

		@JavascriptInterface
		public void shareOnAndroid(String title, String desc, String imgUrl, String link) {
			handler.post(new ShareOnAndroidTask(this, title, desc, imgUrl, link));
		}

		@JavascriptInterface
		public void postOnAndroid(String value0) {
			handler.post(new PostOnAndroidTask(this, value0));
		}

		@JavascriptInterface
		public void companyOnAndroid(String value0) {
			handler.post(new CompanyOnAndroidTask(this, value0));
		}

		@JavascriptInterface
		public void toInviteCepinList() {
			handler.post(new InviteCepinListTask(this));
		}

		@JavascriptInterface
		public void pageFinish() {
			handler.post(new PageFinishTask(this));
		}

		@JavascriptInterface
		public void searchOnAndroid(String value0) {
			handler.post(new SearchOnAndroidTask(this, value0));
		}

		@JavascriptInterface
		public void checkReportOnAndroid() {
			handler.post(new CheckReportTask(this));
		}

		// 编辑个人信息
		@JavascriptInterface
		public void editUserInfoOnAndroid() {
			handler.post(new EditUserInfoTask(this));
		}

		@JavascriptInterface
		public void editExamOnAndroid() {
			handler.post(new EditExamTask(this));
		}

		@JavascriptInterface
		public void manySearchOnAndroid(String value0) {
			handler.post(new ManySearchTask(this, value0));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Lets the share SDK finish any share or authorisation flow it started in another
		// activity.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
}
