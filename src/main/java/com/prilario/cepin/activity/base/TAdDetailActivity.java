/*
 * Extends the web page activity for ad content. It adds a share icon to the action bar, starts a
 * background AdLoadTask on creation and interrupts it on destroy. The share icon either runs the
 * page's own appShare() script or starts a ShareTask thread. autoLogin picks the stored login
 * platform and sends either an account/password login or a third-party login request. goLogin and
 * goRecommend are the two navigation targets.
 */
package com.prilario.cepin.activity.base;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import com.prilario.cepin.R;
import com.prilario.cepin.enums.LoginType;
import com.prilario.cepin.model.LoginBin;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.util.LogUtil;
import com.prilario.cepin.util.PrefsUtil;
import com.prilario.cepin.volley.TypedRequest;
import com.prilario.cepin.volley.VolleyHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class TAdDetailActivity extends TWebActivity {
	private Thread loadThread;
	String adTitle = null;
	String adUrl = null;
	String emptyText = "";
	private boolean isCepinUrl;// 判断是否为本站测评网站链接
	Handler handler = new AdDetailHandler(TAdDetailActivity.this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setActionbarItem1IconResource(R.drawable.ic_share);
		loadThread = new Thread(new AdLoadTask(this));
		loadThread.start();
	}

	@Override
	protected void onDestroy() {
		// interrupt only signals the thread; AdLoadTask has to check for that signal in order to
		// stop.
		if (this.loadThread != null) {
			loadThread.interrupt();
		}
		super.onDestroy();
	}

	@Override
	public void onActionbarItem1Click(View v) {
		// When isCepinUrl is set, the javascript: URL runs appShare() inside the current page.
		if (isCepinUrl) {
			Log.d("test WebView ", "webView  cepin url = " + currentUrl);
			// 调用H5的方法
			webView.loadUrl("javascript:appShare()");
		} else {
			Log.d("test WebView ", "webView other url = " + currentUrl);
			// 对非本站测评网站增加测评地址分享功能
			if (webView.getUrl().contains("Exam") || webView.getUrl().contains("exam")) {
				webView.loadUrl("javascript:appShare()");
			} else {
				new Thread(new ShareTask(TAdDetailActivity.this)).start();
			}
		}

	}

	/**
	 * 是否存在平台
	 */
	final boolean isPlatformBound() {
		// An empty or missing value both mean no stored platform.
		String platform = PrefsUtil.getString(this, "platform", "");
		if (TextUtils.isEmpty(platform)) {
			return false;
		}
		return true;
	}

	/**
	 * 获取平台
	 */
	private String getPlatform() {
		// Falls back to the CEPIN type when none is stored, so autoLogin then uses the account and
		// password.
		return PrefsUtil.getString(this, "platform", LoginType.CEPIN.getType());
	}

	/**
	 * 使用账号密码登录
	 */
	private void loginWithCepin(String account, String password) {
		TypedRequest loginRequest = new TypedRequest(ReturnData.class, LoginBin.class); // 实例化泛型类对象
		// Sent as POST, and the response is parsed as a ReturnData wrapping a LoginBin.
		VolleyHelper.addRequest(new CepinLoginTask(this, null, Request.Method.POST, loginRequest, account, password), this);
	}

	/**
	 * 使用第三方平台登录
	 */
	private void loginWithThirdParty(String uid, String sreenName, String platform, String profile) {
		TypedRequest loginRequest = new TypedRequest(ReturnData.class, LoginBin.class); // 实例化泛型类对象
		VolleyHelper.addRequest(new ThirdPartyLoginTask(this, null, Request.Method.POST, loginRequest, uid, sreenName, platform, profile), this);
	}

	/**
	 * 跳转推荐页
	 */
	private void goRecommend() {
		startActivity(new Intent(this, TRecommendActivity.class));
		finish();
	}

	/**
	 * 友盟渠道
	 */
	final String getUmengChannel() {
		ApplicationInfo appInfo = null;
		try {
			// Reads the application's manifest meta-data, where the UMENG_CHANNEL value is looked
			// up.
			appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		String chanel = appInfo.metaData.getString("UMENG_CHANNEL");
		return chanel;
	}

	/**
	 * 跳转登录注册页
	 */
	private void goLogin() {
		Intent intent = new Intent();
		intent.setClass(this, TLoginActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * 自动登录
	 */
	final void autoLogin() {
		String platform = getPlatform();
		// CEPIN uses the stored account and password. WEIXIN sends the stored unionid as the uid.
		// Any other platform sends the stored uid. Missing values are sent as empty strings.
		if (TextUtils.equals(platform, LoginType.CEPIN.getType())) {
			String account = PrefsUtil.getString(this, "user_account", "");
			String password = PrefsUtil.getString(this, "user_password", "");
			loginWithCepin(account, password);
		} else if (TextUtils.equals(platform, SHARE_MEDIA.WEIXIN.name())) // 判断登录的是不是微信平台
		{
			String uid = PrefsUtil.getString(this, "unionid", "");
			LogUtil.debug("DEBUG", "unionid = " + uid);
			String screenName = PrefsUtil.getString(this, "screen_name", "");
			LogUtil.debug("DEBUG", "screenName = " + screenName);
			String profile = PrefsUtil.getString(this, "profile_image_url", "");
			LogUtil.debug("DEBUG", "avatar = " + profile);
			loginWithThirdParty(uid, screenName, platform, profile);
		} else {
			String uid = PrefsUtil.getString(this, "uid", "");
			String screenName = PrefsUtil.getString(this, "screen_name", "");
			String profile = PrefsUtil.getString(this, "profile_image_url", "");
			loginWithThirdParty(uid, screenName, platform, profile);
		}
	}


}
