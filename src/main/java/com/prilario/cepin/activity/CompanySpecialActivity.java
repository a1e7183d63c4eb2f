/*
 * Shows a company's special recruitment page in a WebView. It first posts the stored account email
 * and password as a form to the site's login endpoint, then loads the target URL from the intent
 * once that login page finishes, so the target opens after the login response. Network images stay
 * blocked until a page finishes. The back key walks the WebView history before leaving the screen.
 */
package com.prilario.cepin.activity;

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
import com.prilario.cepin.util.LayoutUtils;

import org.apache.http.util.EncodingUtils;

/** 企业专场 */
public class CompanySpecialActivity extends BaseActivity {

    /**
     * The target page from the intent, loaded only after the login page finishes.
     */
    private String   url       = "";
    private WebView  webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_company_special);
        super.setTitleText(getIntent().getStringExtra("title"));

        LayoutUtils.adjustStatusBar((ViewGroup)findViewById(R.id.rl_title));
        initWebView();
    }

    private void initWebView(){
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Images are held back during the first load and released in onPageFinished.
        webView.getSettings().setBlockNetworkImage(true);

        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAppCachePath(getApplicationContext().getCacheDir().getPath());

        ChromeClient chromeclient = new ChromeClient();
        webView.setWebChromeClient(chromeclient);
        webView.setWebViewClient(new PageClient());

        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        // Page loads skip the HTTP cache whatever the app cache settings above.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        url = getIntent().getStringExtra("url");
        StringBuilder postStr = new StringBuilder();
        // The stored credentials default to empty when they are absent.
        String username = PrefsUtils.getString(this, "info_loginemail", "");
        String password = PrefsUtils.getString(this, "info_loginpassword", "");
        // Form values are encoded so that reserved characters cannot alter the request body
        postStr.append("Account=").append(Uri.encode(username));
        postStr.append("&Password=").append(Uri.encode(password));
        // The form is posted as UTF-8 bytes, and the finished page is matched by this same URL in
        // PageClient.onPageFinished.
        webView.postUrl("http://www.jobportal.example/Api/User/Login", EncodingUtils.getBytes(postStr.toString(), "utf-8"));
    }

    /** WebViewClient */
    private class PageClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The target is loaded only when the finished page is exactly the login endpoint, so
            // later pages do not trigger it again. A post that ends on a different URL leaves the
            // target unloaded.
            if("http://www.jobportal.example/Api/User/Login".equals(url)){
                view.loadUrl(CompanySpecialActivity.this.url);
            }
            // This runs after every finished page, so image blocking only affects the first load.
            webView.getSettings().setBlockNetworkImage(false);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.debug(getClass().getSimpleName(), " webview reload : " + url);
            return super.shouldOverrideUrlLoading(view, url);
        }

    };

    /** WebChromeClient */
    private class ChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            return super.onJsBeforeUnload(view, url, message, result);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through the page history first and only leaves the screen when there is no
        // history left.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
}
