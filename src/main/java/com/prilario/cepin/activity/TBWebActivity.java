/*
 * Shows a web page inside this screen, taking the target URL, title, an optional Assessment and an
 * auto-login flag from the launching Intent's extras. With auto-login set, initWebView first posts
 * the stored account and password to the login endpoint, and TBWebViewClient.onPageFinished loads
 * the real target only after that login page has finished. Pages from the WeChat article host get
 * a script run on them after loading that strips parts of the article. Network images stay blocked
 * until the first page finishes. The back key walks the WebView history before leaving the screen,
 * and an Assessment turns on the share icon that share() acts on.
 */
package com.prilario.cepin.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prilario.cepin.R;
import com.prilario.cepin.util.LogUtils;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.model.Assessment;
import com.prilario.cepin.sdk.ShareHelper;
import com.prilario.cepin.util.LayoutUtils;

import org.apache.http.util.EncodingUtils;

/**
 * @desc 载入web页面
 */

public class TBWebActivity extends BaseActivity {

    /**
     * Assigned only in initWebView, which onKeyDown and TBWebViewClient rely on having already
     * run.
     */
    private WebView webView;
    /**
     * The target page; TBWebViewClient reads it as TBWebActivity.this.url because its own url
     * parameter hides this field.
     */
    private String url;
    private String title;
    /**
     * Read only inside initWebView, so onCreate must set it from the extras before calling
     * initWebView.
     */
    private boolean autoLogin = false; // 是否需要自动登录
    /**
     * Non-null turns on the share icon in onCreate and lets share() do anything.
     */
    private Assessment assessment = null;

    /**
     * @desc webView配置
     */
    private void initWebView() {
        webView = (WebView) super.findViewById(R.id.webview);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Blocks images so the page text arrives first; onPageFinished lifts the block after every
        // page load.
        webView.getSettings().setBlockNetworkImage(true);
        // 开启 database storage API 功能
        webView.getSettings().setDatabaseEnabled(true);
        // 设置支持DOM存储
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setSaveFormData(true);
        // 开启 Application Caches 功能
        webView.getSettings().setAppCacheEnabled(true);
        String cacheDirPath = getApplicationContext().getCacheDir()
                .getPath();
        webView.getSettings().setAppCachePath(cacheDirPath);
        webView.setWebChromeClient(new TBChromeClient());
        webView.setWebViewClient(new TBWebViewClient());
        webView.getSettings().setBuiltInZoomControls(true);// 支持缩放
        webView.getSettings().setUseWideViewPort(true);

        // The early return means url is not loaded here; onPageFinished loads it once the login
        // response page finishes.
        if (autoLogin) {
            // 先登录，登录页加载完成后再载入目标页面
            String postData = "Account=" + PrefsUtils.getString(TBWebActivity.this, "info_loginemail", "")
                    + "&Password=" + PrefsUtils.getString(TBWebActivity.this, "info_loginpassword", "");
            webView.postUrl("http://www.assessment-portal.example/Api/User/Login", EncodingUtils.getBytes(postData, "utf-8"));
            return;
        }
        webView.loadUrl(url);
    }

    /**
     * @desc 移除微信文章页中的多余内容
     */
    private void removeUnwantedContent() {
        // A javascript: URL runs this function in the page that is already loaded rather than
        // opening a new page. It expects elements with ids img-content and post-user. If either is
        // missing, the script throws at that point and stops.
        String javascript = "javascript:(function(){"
                + "var divObj = document.getElementById('img-content'); "
                + "var imgs = divObj.getElementsByTagName('img');"
                + "imgs[0].parentNode.removeChild(imgs[0]);"
                + "var ps = divObj.getElementsByTagName('p');"
                + "for (var i = 0; i < ps.length; i++) {"
                + "if (ps[i].innerHTML.indexOf('如果你喜欢这篇文章，就点击') >= 0) {"
                + "ps[i].innerHTML = '';"
                + "ps[i].parentNode.removeChild(ps[i]); }"
                + "if (ps[i].innerHTML.indexOf('各类精彩微测评和求职咨询，请关注') >= 0) {"
                + "ps[i].innerHTML = '';"
                + "ps[i].parentNode.removeChild(ps[i]); }} "
                + "var as = divObj.getElementsByTagName('a');"
                + "for (var i = 0; i < as.length; i++) {"
                + "if (as[i].innerHTML.indexOf('举报') >= 0) {"
                + "as[i].innerHTML = '';"
                + "as[i].parentNode.removeChild(as[i]); break;}} "
                + "var id = document.getElementById('post-user');"
                + "id.innerHTML = '';id.previousElementSibling.innerHTML = '';"
                + "} )()";

        webView.loadUrl(javascript);
    }

    @Override
    public void share() {
        // With no Assessment this does nothing; the share icon is not shown in that case anyway.
        if (assessment != null) {
            ShareHelper.share(TBWebActivity.this,
                    assessment.getIntroduction(), assessment.getTitle(),
                    assessment.getExamUrl(), assessment.getImgFilePath(),
                    new ShareCallback(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_web_layout);

        Intent intent = getIntent();
        // With no extras every field keeps its default: null strings, a null assessment and
        // autoLogin false.
        if (intent != null && intent.getExtras() != null) {
            url = intent.getExtras().getString("INTENT_DATA");
            title = intent.getExtras().getString("INTENT_TITLE");
            assessment = (Assessment) intent.getExtras().getSerializable(
                    "INTENT_SHOW_SHARE");
            autoLogin = intent.getExtras().getBoolean("INTENT_AUTO_LOGIN");
        }
        super.setTitleText(title);
        initWebView();
        // The share icon appears only when an Assessment was passed, which matches the null check
        // in share().
        if (assessment != null) {
            super.setRightImage(R.drawable.tb_share_white);
        }
        LayoutUtils.setupLayout(((ViewGroup) super.findViewById(R.id.ll_parent)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Both overrides only pass through to WebChromeClient's default handling of alert and
     * before-unload dialogs.
     */
    private class TBChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url,
                                        String message, JsResult result) {

            return super.onJsBeforeUnload(view, url, message, result);
        }
    }

    private class TBWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // 微信文章页面，移除多余内容；自动登录完成后载入目标页面
            Uri uri = Uri.parse(url);
            // The host must match exactly, so a subdomain of the article host does not trigger the
            // clean-up script.
            if ("mp.weixin.qq.com".equals(uri.getHost())) {
                removeUnwantedContent();
            } else if ("http://www.assessment-portal.example/Api/User/Login".equals(url)) {
                view.loadUrl(TBWebActivity.this.url);
            }
            // Runs after every finished page, including the login response and the injected
            // clean-up.
            webView.getSettings().setBlockNetworkImage(false);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Logs the URL, then returns the default result, so the WebView itself loads the link
            // instead of an outside app.
            LogUtils.log(this.getClass().getSimpleName(), " webview reload : " + url);
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        // Back first steps through the page history; only when there is no history left does the
        // key go to the base activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;
    }
}
