/*
 * In-app browser for exam pages. onCreate configures a WebView, can wrap the requested url in a
 * portal entry address that carries the user id, prepares cookies and loads the result. Pages call
 * native code through JsBridge, exposed as "jsObj"; each call is posted to the main thread and
 * runs only if the page showing at that moment has the same host as url or targetUrl. PageClient
 * shows or hides the share item for each page, ChromeClient drives the progress bar, and
 * DownloadHandler hands downloads to other apps. Share sign-in results return through
 * onActivityResult to the Umeng social service.
 */
package com.prilario.cepin.base;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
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
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

@SuppressLint("SetJavaScriptEnabled")
public class TSpeedExamWebActivity extends TBaseActivity {
    public WebView webView;
    public ProgressBar progressBar;
    /**
     * Created on the main thread, so the bridge tasks posted to it run there.
     */
    public Handler uiHandler = new Handler();
    private final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
    /**
     * Holds the links already shared from this screen; entries are only ever added, so each link
     * is shared at most once per activity instance.
     */
    private ArrayList<String> pendingList = new ArrayList<String>();
    private String url;
    private boolean connectLink;
    private String userId;
    private String targetUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_web);
        super.setTitleText(getIntent().getStringExtra("title"));
        super.setItem1Icon(R.drawable.ic_share);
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
        webView.getSettings().setUseWideViewPort (true);

        webView.setWebChromeClient(new ChromeClient());
        webView.setWebViewClient(new PageClient());
        webView.setDownloadListener(new DownloadHandler());
        // Clears the cache before the first load, so each opening fetches fresh content.
        webView.clearCache(true);

        // The bridge is registered before loadUrl, so the first page can already call jsObj.
        webView.addJavascriptInterface(new JsBridge(), "jsObj");

        // Falls back to an empty user id when none is stored.
        userId = PrefsUtils.getString2(TSpeedExamWebActivity.this, "userId", "");
        url = getIntent().getStringExtra("url");
        LogUtils.debug("target:", url);
        // Wrapping is on by default but is turned off when the "is_logined" preference is false.
        connectLink = getIntent().getBooleanExtra("isConnectLink", true);
    	if (!PrefsUtils.getBoolean2(TSpeedExamWebActivity.this, "is_logined", false)) {
    		connectLink = false;
    	}

        if (connectLink) {
            try {
                // The app flags are added first and the whole target is then URL-encoded; for
                // example, "p?a=1" becomes "p?a=1&isApp=1&isapp=1" and then
                // "p%3Fa%3D1%26isApp%3D1%26isapp%3D1" after the user id.
                targetUrl = "http://m.portal.example/#" + "/atm?userId=" + userId + "&target=" + URLEncoder.encode(appendAppFlag(url), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            // Without wrapping, the url loads as given, without the app flags.
            targetUrl = url;
        }

        LogUtils.debug("encodeUrl:", targetUrl);

    	// Cookies are prepared before loadUrl, so the first request already carries them.
    	syncCookies(TSpeedExamWebActivity.this,targetUrl);

        // JavaScript is enabled before loadUrl, which both the bridge and the share item's
        // javascript: call rely on.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
	        
        // 加载页面
        LogUtils.debug("webapp", "sync cookies encodeUrl == " + targetUrl);
	    webView.loadUrl(targetUrl);
    }

    private String appendAppFlag(String pageUrl) {
        // Picks the separator by whether a query already exists: "x" becomes "x?isApp=1&isapp=1"
        // and "x?y=2" becomes "x?y=2&isApp=1&isapp=1".
        if (pageUrl.contains("?"))
            return pageUrl + "&isApp=1&isapp=1";
        else
            return pageUrl + "?isApp=1&isapp=1";
    }

    private static String hostOf(String pageUrl) {
        // Returns null for a null url, and passes on Uri's null host for strings that have none.
        return pageUrl == null ? null : Uri.parse(pageUrl).getHost();
    }

    // 仅当当前页面属于本应用加载的站点时才允许调用本地方法（须在主线程调用）
    private boolean isTrustedPage() {
        String host = hostOf(webView.getUrl());
        // Compares the host of the page now showing with the hosts of both the requested url and
        // the wrapped entry, so pages reached by navigation on either host pass; a null current
        // host fails.
        return host != null && (host.equals(hostOf(url)) || host.equals(hostOf(targetUrl)));
    }

    private void postIfTrusted(final Runnable task) {
        // The check runs when the task executes on the main thread, not when the bridge is called,
        // and a task that fails it is dropped without notice.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isTrustedPage()) task.run();
            }
        });
    }


    @SuppressWarnings("deprecation")
	public static void syncCookies(Context ctx, String pageUrl) {
    	// createInstance must come before the CookieSyncManager.getInstance call below.
    	CookieSyncManager.createInstance(ctx);
    	CookieManager manager = CookieManager.getInstance();
	    manager.getCookie(pageUrl);
		manager.setAcceptCookie(true);
		manager.removeSessionCookie();
		// The isApp cookie has no expiry, which makes it a session cookie itself; it is set after
		// session cookies are cleared, not before.
		manager.setCookie("http://m.portal.example/#", "isApp=true;");
		CookieSyncManager.getInstance().sync();
    }

    @Override
    public void onItem1Click(View v) {
        // Runs the page's own appShare function through a javascript: URL.
        webView.loadUrl("javascript:appShare()");
    }

    @Override
    public void onBackPressed() { // 点击返回键时调用
        // Closes the screen directly, even when the WebView has earlier pages to go back to.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The social service keeps an SSO handler for each request code; results for any other
        // code find none and are ignored here.
        UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * The page calls every bridge method off the main thread, and each method hands its work to
     * postIfTrusted; the task classes receive the bridge itself.
     */
    public final class JsBridge {
        final TSpeedExamWebActivity activity = TSpeedExamWebActivity.this;

        /*
         * 以下方法供js调用
         */

        @JavascriptInterface
        public void runOnAndroid(final String title, final String content, final String picUrl, final String linkUrl) {
            // 本方法运行在非主线程中，通过uiHandler转到主线程执行
            postIfTrusted(new Runnable() {

                @Override
                public void run() {
                    // runOnAndroid and shareOnAndroid check the same list, so a link shared
                    // through either is refused by both afterwards; a null link is handled like
                    // any other value.
                    if (pendingList.indexOf(linkUrl) >= 0) {
                        // 此次分享请求的URL已经被分享过，不重复分享
                        return;
                    }
                    pendingList.add(linkUrl);
                    new WebRunShareTask(JsBridge.this, title, content, picUrl, linkUrl).run();
                }
            });

        }

        @JavascriptInterface
        public void shareOnAndroid(final String title, final String content, final String picUrl, final String linkUrl) {
            // 本方法运行在非主线程中，通过uiHandler转到主线程执行
            postIfTrusted(new Runnable() {

                @Override
                public void run() {
                    if (pendingList.indexOf(linkUrl) >= 0) {
                        // 此次分享请求的URL已经被分享过，不重复分享
                        return;
                    }
                    pendingList.add(linkUrl);
                    new WebShareTask(JsBridge.this, title, content, picUrl, linkUrl).run();
                }
            });

        }

        @JavascriptInterface
        public void postOnAndroid(final String postBasicInfoJson) {
            // 本方法运行在非主线程中，通过uiHandler转到主线程执行
            postIfTrusted(new WebSpeedPostTask(this, postBasicInfoJson));

        }

        @JavascriptInterface
        public void companyOnAndroid(final String companyId) {
            // 本方法运行在非主线程中，通过uiHandler转到主线程执行
            postIfTrusted(new WebSpeedCompanyTask(this, companyId));

        }

        @JavascriptInterface
        public void searchOnAndroid(final String keyword) {
            // 本方法运行在非主线程中，通过uiHandler转到主线程执行
            postIfTrusted(new WebSpeedSearchTask(this, keyword));

        }

        /**
         * 查看报告
         */
        @JavascriptInterface
        public void checkReportOnAndroid() {
            postIfTrusted(new WebSpeedCheckReportTask(this));

        }

        /**
         * 修改用户个人信息
         */
        @JavascriptInterface
        public void editUserInfoOnAndroid() {
            postIfTrusted(new WebSpeedEditUserInfoTask(this));

        }

        /**
         * 修改考生信息
         */
        @JavascriptInterface
        public void editExamOnAndroid() {
            postIfTrusted(new WebSpeedEditExamTask(this));

        }
    }

    /**
     * 浏览器分享处理
     */
    private class PageClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load every link itself.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtils.debug("jumpurl:", url);
            // The share item shows only on pages whose URL contains the portal prefix; every other
            // page hides item 1.
            if (url.contains("http://m.portal.example/#")) {
                setItem1Icon(R.drawable.ic_share);
            } else {
                hideItem(1);
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

    }

    /**
     * 浏览器事件处理
     */
    private class ChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url,
                                 String message, android.webkit.JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            // Object:当前的WebView 可以获得WebView对象,对WebView进行操作
            // String:字符串,当前的URL url参数可以让我们判断是拦截的是哪个链接
            // String:字符串，代表警告信息;提示用户的信息_msg
            // JsResult:当按下确定按钮是继续执行;当按下取消按钮是停止加载网页,终止继续执行
            // 系统默认处理代码为:
            // result.confirm(); //使得页面继续执行
            // return false;
            // 令其不默认处理
            // result.cancel(); //让页面停止加载
            // return true;
            return super.onJsBeforeUnload(view, url, message, result);
        }

        // 另外除此之外,还有很多需要的功能可以在WebChromeClient找到,譬如onProgressChanged
        @Override
        public void onProgressChanged(WebView arg0, int arg1) {
            super.onProgressChanged(arg0, arg1);
            // Example: progress 40 shows the bar if it was hidden and sets it to 40; at 100 the
            // bar is hidden.
            if (arg1 == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE)
                    progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(arg1);
            }
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    private class DownloadHandler implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String useragent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            // 当文件下载开始时，去调用系统本身的文件下载系统
            Uri uri = Uri.parse(url);
            // ACTION_VIEW lets whatever app handles the URL take the download; when no app can,
            // the exception is only printed.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
