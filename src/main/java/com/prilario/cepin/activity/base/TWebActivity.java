/*
 * Hosts a web page in a WebView, taking the address and title from the intent extras "url" and
 * "title". When the user is logged in and the address contains the portal prefix, it is rewritten
 * into a portal route that carries the user id and the URL-encoded target with app flags;
 * otherwise it is loaded as given. PageClient records currentUrl on each navigation, and
 * onBackPressed compares it with the starting url to choose between going back in history,
 * reloading the start address and finishing. ChromeClient drives the progress bar and lifts image
 * blocking at full progress. WebBridge exposes methods to page script as "jsObj", each posting a
 * task to the main-thread handler.
 */
package com.prilario.cepin.activity.base;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.prilario.cepin.R;
import com.prilario.cepin.base.EditExamRunnable;
import com.prilario.cepin.base.RunOnAndroidRunnable;
import com.prilario.cepin.base.ShareOnAndroidRunnable;
import com.prilario.cepin.base.TBaseActivity;
import com.prilario.cepin.base.WebCepinListTask;
import com.prilario.cepin.base.WebCheckReportTask;
import com.prilario.cepin.base.WebCompanyDetailTask;
import com.prilario.cepin.base.WebEditUserInfoTask;
import com.prilario.cepin.base.WebManySearchTask;
import com.prilario.cepin.base.WebPostDetailTask;
import com.prilario.cepin.base.WebSearchTask;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.util.LogUtils;
import com.prilario.cepin.util.PrefsUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 父类浏览器
 * 
 */
@SuppressLint("SetJavaScriptEnabled")
public class TWebActivity extends TBaseActivity {

	public ProgressBar progressBar;
	public WebView webView;
	/** 加载的URL */
	protected String currentUrl;

	private String title;
	/**
	 * Created during construction on the main thread, so it is bound to the main looper; bridge
	 * calls arrive on a WebView background thread and use it to reach the UI thread.
	 */
	public Handler handler = new Handler();

	String fromSource;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_web);
		super.setActionbarIconSize(LayoutUtils.toScreenPx(this, 70.0F));
		super.setActionbarTitle(getIntent().getStringExtra("title"));

		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		// 初始化WebView
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setVerticalScrollBarEnabled(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setRenderPriority(
				android.webkit.WebSettings.RenderPriority.HIGH);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setSaveFormData(true);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setAppCachePath(getCacheDir().getPath());
		webView.getSettings().setUseWideViewPort(true);
		webView.setWebChromeClient(new ChromeClient());
		webView.setWebViewClient(new PageClient());
		webView.setDownloadListener(new DownloadHandler());
		// Eight MiB: 1024 * 1024 * 8 = 8,388,608 bytes.
		webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

		// Images stay blocked until onProgressChanged reports 100, so text renders first.
		webView.getSettings().setBlockNetworkImage(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.OFF);
		// Page script reaches the bridge through this name, for example jsObj.pageFinish().
		webView.addJavascriptInterface(new WebBridge(), "jsObj");
		userId = PrefsUtils.getString(this, "userId", "");

		url = getIntent().getStringExtra("url");
		LogUtils.log("target:", url);
		// Defaults to true, but is forced false whenever the "is_logined" preference is not set.
		isConnectLink = getIntent().getBooleanExtra("isConnectLink", true);
		if (!PrefsUtils.getBoolean(TWebActivity.this, "is_logined", false)) {
			isConnectLink = false;
		}
		if (isConnectLink)
			try {

				if (!url.contains("http://m.portal.example/#")) {
					encodeUrl = url;
				} else {

					encodeUrl = "http://m.portal.example/#/atm?userId="
							+ userId
							+ "&target="
							+ URLEncoder.encode(appendAppFlag(url),
									"utf-8");
				}

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		else {
			encodeUrl = url;
		}
		LogUtils.log("encodeUrl:", encodeUrl);
		// Cookies are set against the final address before it is loaded.
		syncCookies(this, encodeUrl);
		LogUtils.log("portal", "sync cookies encodeUrl == " + encodeUrl);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.loadUrl(encodeUrl);
		fromSource = getIntent().getStringExtra("from");

	}

	public void onBackPressed() {

		WebBackForwardList mWebBackForwardList = webView
				.copyBackForwardList();
		if (!TextUtils.isEmpty(currentUrl)) {
			if (currentUrl.lastIndexOf("/") == currentUrl.length() - 1) {
				currentUrl = currentUrl.substring(0, currentUrl.length() - 1);
			}
		}
		// The activity finishes when there is no history, no recorded navigation, or the current
		// page is the starting url.
		if (webView.canGoBack() && !TextUtils.isEmpty(currentUrl)
				&& !currentUrl.equals(url)) {
			// 包含历史记录
			if (mWebBackForwardList.getSize() > 0) {
				// When a portal address was the start and history sits at index 1, back closes the
				// activity instead of returning to entry 0.
				if (mWebBackForwardList.getCurrentIndex() == 1
						&& url.contains("http://m.portal.example/#")) {

					finish();

				} else {
					// A page whose address contains "login" is not backed out of; reloading
					// encodeUrl restarts from the start route.
					if (webView.getUrl().contains("login")) {
						webView.loadUrl(encodeUrl);
					} else {

						webView.goBack();
					}
				}
			} else {
				finish();
			}
		} else {

			finish();
		}

	}

	private String encodeUrl;
	public String url;
	private boolean isConnectLink;
	private String userId;

	/**
	 * Appends both casings of the flag: "a?x=1" becomes "a?x=1&isApp=1&isapp=1", and "a" becomes
	 * "a?isApp=1&isapp=1".
	 */
	private String appendAppFlag(String target) {
		if (target.contains("?")) {
			target += "&isApp=1&isapp=1";
		} else {
			target += "?isApp=1&isapp=1";
		}
		return target;
	}

	/**
	 * 同步Cookies(客户端生成Cookies刷新服务端)
	 */
	public static void syncCookies(Context context, String url) {
		// createInstance must run before CookieSyncManager.getInstance, which throws otherwise;
		// session cookies are then dropped before isApp=true is set for the address, and sync
		// flushes the change.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.removeSessionCookie();// 移除
		String localCookies = "isApp=true;";
		cookieManager.setCookie(url, localCookies);
		CookieSyncManager.getInstance().sync();
	}

	private class PageClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, final String url) {
			// Returning false lets the WebView load the address itself, after cookies are resynced
			// for it.
			currentUrl = url;
			syncCookies(TWebActivity.this, url);
			return false;
		}

		@Override
		public void onPageStarted(WebView view, final String url, Bitmap favicon) {
			// Also set here because the first loadUrl and some redirects do not pass through
			// shouldOverrideUrlLoading.
			currentUrl = url;
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, final String url) {
			super.onPageFinished(view, url);

		}
	}

	private class ChromeClient extends WebChromeClient {
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				final JsResult result) {
			return super.onJsAlert(view, url, message, result);
		}

		@Override
		public boolean onJsBeforeUnload(WebView view, String url,
				String message, JsResult result) {
			return super.onJsBeforeUnload(view, url, message, result);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			// At 100 the bar hides and image loading is re-enabled; any lower value makes the bar
			// visible again, so each new navigation shows it.
			if (newProgress == 100) {
				progressBar.setVisibility(View.GONE);
				view.getSettings().setBlockNetworkImage(false);
			} else {
				if (progressBar.getVisibility() == View.GONE) {
					progressBar.setVisibility(View.VISIBLE);
				}
				progressBar.setProgress(newProgress);
			}
		}
	}

	private class DownloadHandler implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype, long contentLength) {
			// Downloads are handed to whichever app handles ACTION_VIEW for the address; if none
			// exists, the exception is caught and nothing happens.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	public final class WebBridge {
		/**
		 * Both fields point at the enclosing activity, so tasks that receive the bridge can reach
		 * it.
		 */
		public final TWebActivity activity = TWebActivity.this;
		public final TWebActivity webActivity = TWebActivity.this;

		@JavascriptInterface
		public void runOnAndroid(final String jobName, final String companyName,
				final String jobID, final String publishDate) {
			// Posting moves the work from the JavaScript bridge thread onto the main thread, where
			// views may be touched.
			handler.post(new RunOnAndroidRunnable(this, jobName, companyName,
					jobID, publishDate));
		}

		@JavascriptInterface
		public void shareOnAndroid(final String shareUrl,
				final String shareTitle, final String shareImgUrl,
				final String requestUrl) {
			handler.post(new ShareOnAndroidRunnable(this, shareUrl, shareTitle,
					shareImgUrl, requestUrl));
		}

		@JavascriptInterface
		public void postOnAndroid(final String jumpFlag) {
			handler.post(new WebPostDetailTask(this, jumpFlag));
		}

		@JavascriptInterface
		public void companyOnAndroid(final String companyId) {
			handler.post(new WebCompanyDetailTask(this, companyId));
		}

		@JavascriptInterface
		public void cepinListOnAndroid() {
			handler.post(new WebCepinListTask(this));
		}

		@JavascriptInterface
		public void toInviteCepinList() {
			handler.post(new WebCepinListTask(this));
		}

		@JavascriptInterface
		public void searchOnAndroid(final String jumpFlag) {
			handler.post(new WebSearchTask(this, jumpFlag));
		}

		@JavascriptInterface
		public void manySearchOnAndroid(final String jumpFlag) {
			handler.post(new WebManySearchTask(this, jumpFlag));
		}

		@JavascriptInterface
		public void checkReportOnAndroid() {
			handler.post(new WebCheckReportTask(this));
		}

		@JavascriptInterface
		public void pageFinish() {
			handler.post(new WebPageFinishTask(this));
		}

		@JavascriptInterface
		public void editUserInfoOnAndroid() {
			handler.post(new WebEditUserInfoTask(this));
		}

		@JavascriptInterface
		public void editExamOnAndroid() {
			handler.post(new EditExamRunnable(this));
		}

	}

}
