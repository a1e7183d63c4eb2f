/*
 * Shows the base-info form in a reduced mode chosen by the "showCreateBtn" extra (default true).
 * In create mode, a photo and a create-resume button are shown, and finishing opens the resume
 * detail screen. Otherwise, a next button leads to the expectation screen, and pressing back logs
 * the user out and returns to login. A location client runs while the screen is alive and stores
 * the current city in preferences.
 */
package com.prilario.cepin.activity.resume;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.prilario.cepin.R;
import com.prilario.cepin.base.TLoginActivity;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.util.PrefsUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

public class BaseInfoNotPerfectActivity extends BaseInfoActivity implements BDLocationListener {
    private boolean showCreateButton;

    private LocationClient locationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent icon blanks top-bar item 1, and onItem1Click is overridden to do nothing,
        // so the inherited action is disabled.
        super.setItem1Icon(R.color.transparent);

        initLocation();

        moreView.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        photoView.setVisibility(View.VISIBLE);
        createResumeButton.setVisibility(View.VISIBLE);
        showCreateButton = getIntent().getBooleanExtra("showCreateBtn", true);
        // Non-create mode swaps the visible buttons: the photo and create button are hidden and
        // the next button is shown.
        if (!showCreateButton) {
            photoView.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
            createResumeButton.setVisibility(View.GONE);
        }

        // Binds again after the visibility changes above, using the resume the parent prepared,
        // when one is present.
        if (resume != null) {
            super.bindResume(resume);
        }
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("gcj02");
        // Requests a location fix every 60000 ms (once a minute) with address lookup on, so
        // getCity() in onReceiveLocation can return a city name.
        option.setScanSpan(60000);
        option.setIsNeedAddress(true);

        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(this);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    @Override
    protected void onDestroy() {
        // Unregisters and stops the client before the superclass teardown, so no location callback
        // reaches a destroyed activity.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // In non-create mode, leaving by back counts as abandoning the login. The session, the
        // stored social OAuth for the cached platform and the saved login keys are all cleared,
        // and the login screen is started before the superclass finishes this one.
        if (!showCreateButton) {
            final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.login");
            // 清空本地数据
            SessionManager sm = new SessionManager();
            sm.clearUserInfo(BaseInfoNotPerfectActivity.this);
            mController.deleteOauth(BaseInfoNotPerfectActivity.this, getSharePlatform(), new ShareCallbackAdapter(BaseInfoNotPerfectActivity.this));

            PrefsUtils.remove(BaseInfoNotPerfectActivity.this, "user_password");
            PrefsUtils.remove(BaseInfoNotPerfectActivity.this, "uid");
            PrefsUtils.remove(BaseInfoNotPerfectActivity.this, "profile_image_url");
            PrefsUtils.remove(BaseInfoNotPerfectActivity.this, "screen_name");
            PrefsUtils.remove(BaseInfoNotPerfectActivity.this, "platform");
            PrefsUtils.remove(BaseInfoNotPerfectActivity.this, "is_logined");

            startActivity(new Intent(BaseInfoNotPerfectActivity.this, TLoginActivity.class));
        }

        super.onBackPressed();
    }

    @Override
    public void onItem1Click(View view) {

    }

    @Override
    public void finishWithResult() {
        // Create mode finishes this screen after opening the detail screen. Non-create mode keeps
        // this screen on the back stack under the expectation screen.
        if (showCreateButton) {
            Intent intent = new Intent(this, ResumeDetailActivity.class);
            intent.putExtra("resumeId", resume.getResumeId());
            intent.putExtra("title", resume.getResumeName());
            startActivity(intent);

            finish();
        } else {
            Intent intent = new Intent(this, ExpectNotPerfectActivity.class);
            intent.putExtra("resume", resume);
            startActivity(intent);
        }
    }
    
    /**
     * Maps the cached platform name to a SHARE_MEDIA value. An empty or unknown value falls back
     * to QQ, e.g. "" -> QQ and "WEIXIN" -> WEIXIN.
     */
    private SHARE_MEDIA getSharePlatform() {
        String shareCache = PrefsUtils.getString(BaseInfoNotPerfectActivity.this, "platform", "");
        SHARE_MEDIA platform;
        if (TextUtils.equals(SHARE_MEDIA.QQ.name(), shareCache)) {
            platform = SHARE_MEDIA.QQ;
        } else if (TextUtils.equals(SHARE_MEDIA.SINA.name(), shareCache)) {
            platform = SHARE_MEDIA.SINA;
        } else if (TextUtils.equals(SHARE_MEDIA.WEIXIN.name(), shareCache)) {
            platform = SHARE_MEDIA.WEIXIN;
        } else {
            platform = SHARE_MEDIA.QQ;
        }
        return platform;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Overwrites "city" on every fix, so the preference holds the most recent city, or null if
        // the fix had no address.
        PrefsUtils.putString(BaseInfoNotPerfectActivity.this, "city", bdLocation.getCity());
    }
}
