/*
 * In-app campaign page built on TWebActivity that adds a share button and, on creation, runs
 * AdDetailRunnable on a background thread that is interrupted on destroy. Sharing is handed to the
 * page's own appShare JavaScript function. autoLogin chooses a login path from the stored platform
 * preference: either the app's own account and password, or a third-party open id with nickname
 * and avatar. Each path is sent as a POST through RequestManager. isLoggedIn and getChannelId are
 * package-visible helpers that read preferences and manifest meta-data.
 */
package com.prilario.cepin.base;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Request;
import com.prilario.cepin.R;
import com.prilario.cepin.activity.base.TWebActivity;
import com.prilario.cepin.enums.LoginType;
import com.prilario.cepin.model.LoginBin;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.util.LogUtils;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * APP内活动页面
 *
 */
public class TAdDetailActivity extends TWebActivity {

    private Thread loadThread;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setItem1Icon(R.drawable.ic_share);

        // The runnable gets this activity and runs off the main thread, so onCreate returns
        // without waiting for it.
        loadThread = new Thread(new AdDetailRunnable(this));
        loadThread.start();
    }

    @Override
    protected void onDestroy() {
        // interrupt only signals the thread, and the thread stops early only if the runnable
        // checks for the interrupt.
        if (loadThread != null) {
            loadThread.interrupt();
        }

        super.onDestroy();
    }

    @Override
    public void onItem1Click(View view) {
        // The share action runs inside the web page through its appShare function, not through
        // native share code.
        webView.loadUrl("javascript:appShare()");
    }

    /**
     * Any non-empty platform value counts as logged in, whatever the login type.
     */
    final boolean isLoggedIn() {
        String type = PrefsUtils.getString2(this, "platform", "");

        return !TextUtils.isEmpty(type);
    }

    private String getLoginType() {
        // A missing platform defaults to the CEPIN type, so autoLogin then takes the
        // account-and-password path.
        String type = PrefsUtils.getString2(this, "platform", LoginType.CEPIN.getType());

        return type;
    }

    private void loginWithCepin(String account, String password) {
        ResponseListener responseListener = new ResponseListener(ReturnData.class, LoginBin.class);
        // The request receives this activity plus a null context, and the activity is passed again
        // as RequestManager's second argument.
        RequestManager.addRequest(new AdDetailAutoLoginRequest(this, null, Request.Method.POST, responseListener, account, password), TAdDetailActivity.this);
    }

    private void loginWithThirdParty(String appOpenId, String nickName, String platform, String profileUrl) {
        ResponseListener responseListener = new ResponseListener(ReturnData.class, LoginBin.class);
        RequestManager.addRequest(new AdDetailLoginRequest(this, null, Request.Method.POST, responseListener, appOpenId, nickName, platform, profileUrl), TAdDetailActivity.this);
    }

    private void goToRecommend() {
        Intent intent = new Intent(this, TRecommendActivity.class);
        startActivity(intent);
        finish();
    }

    final String getChannelId() {
        ApplicationInfo appInfo = null;
        try {
            appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Reads the UMENG_CHANNEL string from the application's manifest meta-data.
        return appInfo.metaData.getString("UMENG_CHANNEL");
    }

    private void goToLogin() {
        Intent intent = new Intent();
        intent.setClass(TAdDetailActivity.this, TLoginActivity.class);
        startActivity(intent);
        TAdDetailActivity.this.finish();
    }

    /**
     * For example, platform WEIXIN sends the stored unionid as the open id, while any other
     * non-CEPIN value, such as QQ or SINA, sends uid; in both cases the stored platform string is
     * passed on as the platform.
     */
    final void autoLogin() {
        String type = getLoginType();
        if (TextUtils.equals(type, LoginType.CEPIN.getType())) {
            String account = PrefsUtils.getString2(this, "user_account", "");
            String password = PrefsUtils.getString2(this, "user_password", "");
            loginWithCepin(account, password);
        } else if (TextUtils.equals(type, SHARE_MEDIA.WEIXIN.name())) {
            String appOpenId = PrefsUtils.getString2(this, "unionid", "");
            LogUtils.debug("DEBUG", "unionid = " + appOpenId);

            String nickName = PrefsUtils.getString2(this, "screen_name", "");
            LogUtils.debug("DEBUG", "screenName = " + nickName);

            String profileUrl = PrefsUtils.getString2(this, "profile_image_url", "");
            LogUtils.debug("DEBUG", "avatar = " + profileUrl);
            loginWithThirdParty(appOpenId, nickName, type, profileUrl);
        } else {
            String appOpenId = PrefsUtils.getString2(this, "uid", "");
            String nickName = PrefsUtils.getString2(this, "screen_name", "");
            String profileUrl = PrefsUtils.getString2(this, "profile_image_url", "");
            loginWithThirdParty(appOpenId, nickName, type, profileUrl);
        }
    }
}
