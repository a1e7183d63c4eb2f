/*
 * Shows one message's HTML content in a WebView, taken from the serializable "message" extra, and
 * copies that same HTML to the clipboard on a long press. onCreate sets up the view, loads the
 * content and installs MessageWebViewClient. The static cookie helper and the URL helper work only
 * on their arguments and share no state with the activity.
 */
package com.prilario.cepin.activity.base;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.prilario.cepin.R;
import com.prilario.cepin.model.Message;
import com.prilario.cepin.util.PrefsUtil;
import com.prilario.cepin.util.ViewUtils;

/**
 * 系统消息详情
 */
@SuppressLint("SetJavaScriptEnabled")
public class TMessageDetailActivity extends TBaseActivity implements View.OnLongClickListener {
	private WebView webView = null;
	String userId;
	Message message = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		super.setContentView(R.layout.activity_sys_msg_detail);
		super.setActionbarTitle("消息详情");

		webView = (WebView) findViewById(R.id.tv_msg_content);
		webView.getSettings().setJavaScriptEnabled(true);
		// Color 0 is fully transparent, so the layout's background shows behind the page.
		webView.setBackgroundColor(0);
		webView.setOnLongClickListener(this);

		userId = PrefsUtil.getString(TMessageDetailActivity.this, "userId", "");
		message = (Message) getIntent().getSerializableExtra("message");
		if (message != null) {
			// No base URL is given, so the HTML is loaded as a plain string with nothing for
			// relative links to resolve against.
			this.webView.loadDataWithBaseURL(null, message.getHtmlContent(), "text/html", "utf-8", null);
		}
		webView.setWebViewClient(new MessageWebViewClient(this));

		ViewUtils.adjustLayout((ViewGroup) findViewById(R.id.root));
	}

	/**
	 * Clears session cookies, sets isApp=true for the given URL, then syncs so the cookie store is
	 * flushed before a page load.
	 */
	public static void setAppCookie(Context ctx, String url) {
		CookieSyncManager.createInstance(ctx);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.removeSessionCookie();// 移除
		String cookieValue = "isApp=true;";
		cookieManager.setCookie(url, cookieValue);
		CookieSyncManager.getInstance().sync();
	}

	// 在链接后追加App标识参数
	private String appendAppParams(String url) {
		// Example: "a.html" becomes "a.html?isApp=1&isapp=1", while "a.html?x=1" becomes
		// "a.html?x=1&isApp=1&isapp=1".
		if (url.contains("?")) {
			url += "&isApp=1&isapp=1";
		} else {
			url += "?isApp=1&isapp=1";
		}
		return url;
	}

	boolean resumeFlag;

	@Override
	protected void onResume() {
		super.onResume();
		resumeFlag = false;
	}

	@Override
	public boolean onLongClick(View v) {
		boolean flag = false;
		switch (v.getId()) {
		case R.id.tv_msg_content:
			android.content.ClipboardManager c = (android.content.ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
			// With no message the clipboard is left unchanged, yet the toast still appears.
			if (message != null) {
				c.setText(message.getHtmlContent());
			}
			showToast("已复制到剪切板!");
			flag = true;
			break;
		default:
			break;
		}
		// Returning true consumes the long press so no further long-click handling runs for the
		// WebView.
		return flag;
		
	}
}
