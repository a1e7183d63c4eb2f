/*
 * Shows an assessment or exam page in a WebView and lets the page call back into the app. onCreate
 * sets up the WebView and registers JsBridge as jsObj. For logged-in users it wraps the requested
 * url in the assessment entry page, then syncs cookies and loads it. Page callbacks track
 * currentUrl and toggle the share action, and back from exam end points reloads the entry page
 * instead of stepping through history. Every JsBridge call is posted to handler so it runs on the
 * UI thread, and share results from onActivityResult go to UMShareAPI.
 */
package com.prilario.cepin.activity.base;

import android.annotation.SuppressLint;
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
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.prilario.cepin.R;
import com.prilario.cepin.util.LogUtil;
import com.prilario.cepin.util.PrefsUtil;
import com.prilario.cepin.util.ViewUtils;
import com.umeng.socialize.UMShareAPI;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

@SuppressLint("SetJavaScriptEnabled")
public class TSpeedExamWebActivity extends TBaseActivity
{
	
	public WebView webView;
	public ProgressBar progressBar;
	private String userId;

	/**
	 * Created along with the activity on the main thread, so runnables that JsBridge posts here
	 * run on the UI thread.
	 */
	public Handler handler = new Handler();
	private String url;
	private boolean connectLink;
	/**
	 * The URL first loaded by onCreate; onBackPressed returns to it from exam pages.
	 */
	private String targetUrl;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		super.setContentView(R.layout.activity_web);
		super.setActionbarTitle(this.getIntent().getStringExtra("title"));
		super.setActionbarItem1IconResource(R.drawable.ic_share);
		super.setActionbarIconSize(ViewUtils.dip2px(this, 70.0F));

		AnalyticsHelper.onEvent(this, "check_report");

		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		webView = (WebView) findViewById(R.id.webview);
		WebSettings settings = webView.getSettings();
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		webView.setVerticalScrollBarEnabled(false);
		settings.setDomStorageEnabled(true);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		settings.setDatabaseEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setSaveFormData(true);
		settings.setAppCacheEnabled(true);
		settings.setAppCachePath(this.getCacheDir().getPath());
		settings.setUseWideViewPort(true);
		webView.setWebChromeClient(new WebChromeHandler());
		webView.setWebViewClient(new WebPageClient());
		webView.setDownloadListener(new DownloadHandler());
		webView.clearCache(true);
		// Pages reach the JsBridge methods as jsObj; JavaScript itself is switched on just before
		// loadUrl.
		webView.addJavascriptInterface(new JsBridge(), "jsObj");

		userId = PrefsUtil.getString(this, "userId", "");
        url = this.getIntent().getStringExtra("url");
        LogUtil.debug("target:", url);
        // isConnectLink defaults to true but is forced off when is_logined is false, so logged-out
        // users load the url as given.
        connectLink = this.getIntent().getBooleanExtra("isConnectLink", true);
        if (!PrefsUtil.getBoolean(this, "is_logined", false))
        {
        	connectLink = false;
        }
        if (connectLink)
        {
			try
			{
				targetUrl = "http://m.assessment.example/#/atm?userId=" + userId
								+ "&target=" +
								URLEncoder.encode(appendAppParam(url), "utf-8");
			} catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
        }
        else
        {
        	targetUrl = url;
        }
        LogUtil.debug("encodeUrl:", targetUrl);
        
       currentUrl=targetUrl;
    
		// Cookies are synced before JavaScript is enabled and the page loads, so the first request
		// already carries the isApp cookie.
		syncCookies(this, targetUrl);
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);
		LogUtil.debug("cepin", "sync cookies encodeUrl == " + targetUrl);
		webView.loadUrl(targetUrl);
		from = this.getIntent().getStringExtra("from");

	}

	String from;
	private String currentUrl;
	private ArrayList<String> items = new ArrayList<String>();

	private String appendAppParam(String url)
	{
		if (url.contains("?"))
		{
			return url + "&isApp=1&isapp=1";
		} else 
		{
			return url + "?isApp=1&isapp=1";
		}
	}
	
	/**
	 * Accepts cookies, removes all session cookies and sets isApp=true for the assessment host,
	 * then syncs, so the app marker is stored before the page requests it.
	 */
	public static void syncCookies(Context context, String url)
	{
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.getCookie(url);
		
		cookieManager.setAcceptCookie(true);  
        cookieManager.removeSessionCookie(); 
		cookieManager.setCookie("http://m.assessment.example/#", "isApp=true;");
		CookieSyncManager.getInstance().sync();
	}

	@Override
	public void onActionbarItem1Click(View v)
	{
		// Asks the loaded page to run its own appShare function.
		webView.loadUrl("javascript:appShare()");
	}

	private class WebPageClient extends WebViewClient
	{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// Returning false keeps every followed link inside this WebView.
			return false;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			LogUtil.debug("jumpurl:", url);
			currentUrl = url;
			appendAppParam(url);
			
			// The share action appears only on pages under the assessment host; any other page
			// hides it.
			if (url.contains("http://m.assessment.example/#"))
			{
				setActionbarItem1IconResource(R.drawable.ic_share);
			} else
			{
				hideActionbarItem(1);
			}
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			super.onPageFinished(view, url);
		}

	}

	private class WebChromeHandler extends WebChromeClient
	{
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result)
		{
			return super.onJsAlert(view, url, message, result);
		}

		@Override
		public boolean onJsBeforeUnload(WebView view, String url,
				String message, JsResult result)
		{
			return super.onJsBeforeUnload(view, url, message, result);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress)
		{
			super.onProgressChanged(view, newProgress);
			// At 100 the bar is hidden; any lower value shows it again, so it comes back when a
			// new page starts loading.
			if (newProgress == 100)
			{
				progressBar.setVisibility(View.GONE);
			} else
			{
				if (progressBar.getVisibility() == View.GONE)
					progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(newProgress);
			}
		}
	}

	private class DownloadHandler implements DownloadListener
	{

		@Override
		public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype, long contentLength)
		{
			// The WebView does not download anything itself; the URL goes to whichever app handles
			// ACTION_VIEW.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}

	}

	@Override
	public void onBackPressed()
	{
		
		
		// From an exam's finish or end page, the mobile exam index, or a report page that the user
		// navigated to, back reloads targetUrl instead of going back in history. A report page
		// that was itself the starting url, or any other page, closes the activity.
		if (!TextUtils.isEmpty(webView.getUrl()) && (webView.getUrl().contains("examcenter/finish") || webView.getUrl().contains("examcenter/end")))
		{
			currentUrl = targetUrl;
			webView.loadUrl(targetUrl);
		}
		else if (!TextUtils.isEmpty(webView.getUrl()) && webView.getUrl().contains("Exam/MobileExam/Index"))
		{
			currentUrl = targetUrl;
			webView.loadUrl(targetUrl);
		}
		else if (!TextUtils.isEmpty(webView.getUrl()) && webView.getUrl().contains("examcenter/report") && !url.contains("examcenter/report"))
		{
			currentUrl = targetUrl;
			webView.loadUrl(targetUrl);
		}
		else
		{
			
			finish();
		}
		
		
	}

	/**
	 * Page JavaScript calls these methods on a WebView background thread, so each one only posts a
	 * task to handler and returns.
	 */
	public final class JsBridge
	{
		@JavascriptInterface
		public void runOnAndroid(String jobtype, String experience, String eduleve,
				String jobname)
		{
			handler.post(new RunOnAndroidTask(this, jobtype, experience, eduleve, jobname));
		}

		@JavascriptInterface
		public void shareOnAndroid(String title, String description, String cover, String url)
		{
			handler.post(new ShareOnAndroidTask(this, title, description, cover, url));

		}

		@JavascriptInterface
		public void postOnAndroid(String postId)
		{
			handler.post(new PostOnAndroidTask(this, postId));

		}
		
		@JavascriptInterface
		public void companyOnAndroid(String companyId)
		{
			handler.post(new CompanyOnAndroidTask(this, companyId));
		}
		
		@JavascriptInterface
		public void searchOnAndroid(String type)
		{
			handler.post(new SearchOnAndroidTask(this, type));
		}
		
		@JavascriptInterface
		public void checkReportOnAndroid()
		{
			handler.post(new CheckReportOnAndroidTask(this));
		}
		
		@JavascriptInterface
		public void editUserInfoOnAndroid()
		{
			handler.post(new EditUserInfoOnAndroidTask(this));
		}
		@JavascriptInterface
		public void editExamOnAndroid()
		{
			handler.post(new EditExamOnAndroidTask(this));
		}
		@JavascriptInterface
		public void toInviteCepinList()
		{
			handler.post(new InviteListTask(this));
		}
		
		@JavascriptInterface
		public void pageFinish()
		{
			handler.post(new PageFinishTask(this));
		}
		
		@JavascriptInterface
		public void manySearchOnAndroid(String postId)
		{
			handler.post(new ManySearchOnAndroidTask(this, postId));

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the result on so UMShareAPI can complete a share or authorization flow started
		// from this screen.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
}
