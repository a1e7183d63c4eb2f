/*
 * Settings screen that wires each row of activity_about to one click handler and branches on
 * whether a user is logged in. onCreate reads the is_logined preference once into loggedIn. That
 * flag decides whether the bottom button logs out or opens login, and whether the password row
 * opens or shows a login prompt. Logout is confirmed through a dialog backed by
 * AboutItemClickListener, and cache clearing through one backed by ClearCacheClickListener.
 * clearLoginState wipes session, Umeng OAuth and stored login data and restarts at
 * TRecommendActivity, while clearCaches empties the local databases and image caches.
 */
package com.prilario.cepin.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilario.cepin.R;
import com.prilario.cepin.activity.ActivityStack;
import com.prilario.cepin.activity.base.TUserAgreementActivity;
import com.prilario.cepin.db.dao2.KeywordDao;
import com.prilario.cepin.db.dao2.PostHistoryDao;
import com.prilario.cepin.sdk.FeedbackHelper;
import com.prilario.cepin.sdk.ShareHelper;
import com.prilario.cepin.sdk.StatisticsAgent;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.util.LogUtils;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.widget.TextViewIndicateLayout;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * 设置Activity
 *
 */
public class TAboutActivity extends TBaseActivity implements View.OnClickListener {

    private TextViewIndicateLayout rateItem = null;
    private TextViewIndicateLayout versionItem = null;
    private TextViewIndicateLayout agreementItem = null;
    private TextViewIndicateLayout cleanItem = null;
    private TextViewIndicateLayout shareItem = null;
    private TextViewIndicateLayout updatePasswordItem = null;
    private Button exitButton;
    /**
     * Read once in onCreate and not refreshed here; clearLoginState changes the button text but
     * leaves this flag as it was.
     */
    private boolean loggedIn;
    private UMSocialService umengService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setTitleText("设置");

        // Kept in a field because clearLoginState uses it to delete OAuth data and
        // onActivityResult uses it to route SSO results.
        umengService = UMServiceFactory.getUMSocialService("com.umeng.login");

        rateItem = (TextViewIndicateLayout) findViewById(R.id.toRate);
        rateItem.setOnClickListener(this);

        versionItem = (TextViewIndicateLayout) findViewById(R.id.toVersion);
        String versionPrefix = "当前版本：";
        // If the package lookup fails, getVersionName returns its empty default and only the
        // prefix is shown.
        versionItem.setDetailText(versionPrefix + getVersionName());
        versionItem.setOnClickListener(this);

        agreementItem = (TextViewIndicateLayout) findViewById(R.id.toAgreement);
        agreementItem.setOnClickListener(this);

        cleanItem = (TextViewIndicateLayout) findViewById(R.id.toClean);
        cleanItem.setOnClickListener(this);

        shareItem = (TextViewIndicateLayout) findViewById(R.id.toShare);
        shareItem.setOnClickListener(this);

        updatePasswordItem = (TextViewIndicateLayout) findViewById(R.id.toUpdatePassword);
        updatePasswordItem.setOnClickListener(this);

        exitButton = (Button) findViewById(R.id.btn_exit);

        // A missing preference counts as logged out, and the button then reads as a go-to-login
        // button.
        loggedIn = PrefsUtils.getBoolean2(this, "is_logined", false);
        if (!loggedIn) {
            exitButton.setText("去登录");
        }

        exitButton.setOnClickListener(this);

        // Scaling runs last, over the whole root group, so it covers every view configured above.
        LayoutUtils.applyScaleToGroup((ViewGroup) findViewById(R.id.root));
    }

    /**
     * Flag 0 asks only for basic package info; a NameNotFoundException is printed and the empty
     * default is returned.
     */
    private String getVersionName() {
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button finishes the screen and reports the item as handled; every other item
        // goes to the superclass, whose result is returned.
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    public void openFeedback(View view) {
        // Opens the same FeedbackHelper screen as the version row.
        FeedbackHelper.open(this);
    }

    public void openMarket() {
        try {
            // The market URI points at this app's own package name, taken at run time.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(it);
        } catch (Exception e) {
            LogUtils.debug(getClass().getName(), e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // Rows are told apart by view id; the rate and share rows always log a StatisticsAgent
        // event, and the password and exit rows log one only when logged in.
        if (v.getId() == R.id.toRate) {
            StatisticsAgent.onEvent(TAboutActivity.this, "rate");
            openMarket();
        } else if (v.getId() == R.id.toVersion) {
            FeedbackHelper.open(this);
        } else if (v.getId() == R.id.toAgreement) {
            Intent intent = new Intent(this, TUserAgreementActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.toClean) {
            // Nothing is deleted here; the work is left to clearCacheListener, attached to the
            // confirmation dialog.
            showChoiceDialog("删除", "确定清除所有缓存？", clearCacheListener, null);
        } else if (v.getId() == R.id.toShare) {
            StatisticsAgent.onEvent(this, "tabout_activity_share");
            ShareHelper shareHelper = new ShareHelper(this);
            shareHelper.setupContent();
            shareHelper.openShare();
        } else if (v.getId() == R.id.toUpdatePassword) {
            // Uses the loggedIn snapshot from onCreate; logged-out users get the base class
            // login-required dialog instead.
            if (loggedIn) {
                StatisticsAgent.onEvent(TAboutActivity.this, "to_update_password");
                Intent intent = new Intent(this, TUpdatePasswordActivity.class);
                startActivity(intent);
            } else {
                showLoginRequiredDialog(this);
            }
        } else if (v.getId() == R.id.btn_exit) {
            if (loggedIn) {
                StatisticsAgent.onEvent(TAboutActivity.this, "tabout_activity_exit");
                // Logging out goes through a confirmation dialog rather than running
                // clearLoginState directly.
                confirmLogout();
            } else {
                Intent intent = new Intent(this, TLoginActivity.class);
                startActivity(intent);
            }
        }
    }

    final void clearLoginState() {
        // userId and tokenId are read before any session data is cleared below, so the base class
        // sendRequest still receives them along with an empty device token.
        String myDeviceToken = "";
        String deviceToken = PrefsUtils.getString2(this, "userId", "");
        String tokenId = PrefsUtils.getString2(this, "tokenId", "");
        super.sendRequest(myDeviceToken, deviceToken, tokenId, true, true);

        // 清除会话数据
        SessionManager manager = new SessionManager();
        manager.clearUserInfo(this);
        // getSharePlatform reads the platform preference, so it must run before that key is
        // removed a few lines below.
        SHARE_MEDIA platform = getSharePlatform();
        umengService.deleteOauth(this, platform, socializeListener);
        PrefsUtils.remove(this, "user_password");
        PrefsUtils.remove(this, "uid");
        PrefsUtils.remove(this, "profile_image_url");
        PrefsUtils.remove(this, "screen_name");
        PrefsUtils.remove(this, "platform");
        PrefsUtils.remove(this, "is_logined");

        // The button text is updated here, but loggedIn keeps its old value.
        exitButton.setText("去登录");

        // TRecommendActivity is started first, and then ActivityStack.finishAll is called.
        Intent intent = new Intent(this, TRecommendActivity.class);
        startActivity(intent);

        ActivityStack.finishAll();
    }

    /**
     * Maps the stored platform name to a SHARE_MEDIA constant by enum name; for example, stored
     * SINA gives SHARE_MEDIA.SINA, while an unknown or missing value falls back to QQ.
     */
    private SHARE_MEDIA getSharePlatform() {
        SHARE_MEDIA share_media = SHARE_MEDIA.QQ;
        String lastLoginType = PrefsUtils.getString2(this, "platform", "");
        if (TextUtils.equals(SHARE_MEDIA.QQ.name(), lastLoginType)) {
            share_media = SHARE_MEDIA.QQ;
        } else if (TextUtils.equals(SHARE_MEDIA.SINA.name(), lastLoginType)) {
            share_media = SHARE_MEDIA.SINA;
        } else if (TextUtils.equals(SHARE_MEDIA.WEIXIN.name(), lastLoginType)) {
            share_media = SHARE_MEDIA.WEIXIN;
        }

        return share_media;
    }

    /**
     * Field initializer, so the listener is built with this activity at construction, before
     * onCreate runs.
     */
    private SocializeListeners.SocializeClientListener socializeListener = new AboutShareListener(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes for which Umeng has an SSO handler are passed on; any other result
        // stops after the superclass call.
        UMSsoHandler ssoHandler = umengService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    private void confirmLogout() {
        // A new AboutItemClickListener is created for each confirmation and handles the dialog's
        // action.
        View.OnClickListener clickListener = new AboutItemClickListener(this);
        showChoiceDialog("退出", "是否退出登录？", clickListener, null);
    }

    /**
     * Created once at construction and reused every time the clean row opens its dialog.
     */
    private View.OnClickListener clearCacheListener = new ClearCacheClickListener(this);

    /**
     * Deletes post history and keywords from the database and clears both ImageLoader caches; it
     * always returns true and leaves login data untouched.
     */
    final boolean clearCaches() {
        new PostHistoryDao(this).deleteAll();
        new KeywordDao(this).deleteAll();
        ImageLoader.getInstance().clearDiscCache();
        ImageLoader.getInstance().clearMemoryCache();

        return true;
    }
}
