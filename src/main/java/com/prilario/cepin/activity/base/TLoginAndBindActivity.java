/*
 * Signs in with an existing account through a BindLoginRequest: the user enters an account and
 * password, the bind button is enabled only when both are filled, and a click validates them
 * before queuing the request. Extras read in onCreate, such as navigation flags, a title, a url
 * and a cached LoginBin, are kept in fields and later decide in onLoginSucceed where the app goes
 * after the session and preferences are saved. loginWithAccount, loadResume and the goTo helpers
 * are further entry points into the same flow. unbindAccount reverses the stored login state and
 * revokes the saved platform's authorization through UMShareAPI.
 */
package com.prilario.cepin.activity.base;

import com.prilario.cepin.base.DetailLeaderActivity;
import com.prilario.cepin.base.TRecommendActivity;
import com.prilario.cepin.base.TBaseActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.prilario.cepin.R;
import com.prilario.cepin.activity.ActivityStack;
import com.prilario.cepin.fragment.FragmentLoginAndFastLogin;
import com.prilario.cepin.model.LoginBin;
import com.prilario.cepin.model.Resume;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.analytics.MobclickTracker;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.util.ThrottledClickListener;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.util.ValidateUtil;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.widget.EditTextHorizontal;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 登录页
 *
 */
public class TLoginAndBindActivity extends TBaseActivity implements TextWatcher {

    private EditTextHorizontal accountEditText;
    EditTextHorizontal passwordEditText;
    ImageView seePasswordView;
    /**
     * 绑定
     */
    private Button bindButton;
    FragmentLoginAndFastLogin loginFragment;
    Boolean enabledFlag = true;

    /**
     * isThirdPage and the string flags below are read from the intent in onCreate, and each set
     * flag selects one route in onLoginSucceed.
     */
    private boolean isThirdPage;
    private boolean isCepin;
    private String fragmentName;
    private String toBaseInfo;
    private String toSpeedCepin;
    /**
     * 关于我们
     */
    private String toAboutActivity;
    /**
     * 标题
     */
    private String pageTitle;
    /**
     * 链接
     */
    private String pageUrl;

    private String bindAndLogin;
    private View contentView;
    /**
     * Obtained in onCreate and used by unbindAccount to revoke the stored platform's
     * authorization.
     */
    private UMShareAPI shareApi = null;
    /** 密码是否以明文显示 */
    private boolean PASSWORD_VISABLE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_login_and_bind);
        super.setActionbarTitle("绑定测聘网账号");
        shareApi = UMShareAPI.get(this);
        new MobclickTracker().onEvent(this, "into_bind_old_account");
        bindButton = (Button) findViewById(R.id.login_btn_and_bind);
        bindButton.setOnClickListener(bindClickListener);
        accountEditText = (EditTextHorizontal) findViewById(R.id.login_et_account);
        accountEditText.getEditText().addTextChangedListener(this);
        // Account input is numeric and capped at 11 characters, though submitLogin still checks
        // the account as either a mobile number or an email.
        accountEditText.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        accountEditText.getEditText().setFilters(
                new InputFilter[]{new InputFilter.LengthFilter(11)});
        passwordEditText = (EditTextHorizontal) findViewById(R.id.login_et_password);
        // Replaces the plain listener set above, so clicks reach submitLogin only through
        // ThrottledClickListener.
        bindButton.setOnClickListener(new ThrottledClickListener(bindClickListener));
        passwordEditText.getEditText().addTextChangedListener(this);
        // The field starts masked, which matches PASSWORD_VISABLE starting false, and the
        // 16-character filter matches the upper bound checked in submitLogin.
        passwordEditText.getEditText().setInputType(
                InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordEditText.getEditText().setFilters(
                new InputFilter[]{new InputFilter.LengthFilter(16)});

        seePasswordView = (ImageView) findViewById(R.id.seePassword);
        seePasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between masked and plain text by swapping the transformation method; the
                // icon changes with it and shows ic_password_off while the text is visible.
                if (PASSWORD_VISABLE) {
                    PASSWORD_VISABLE = false;
                    seePasswordView.setImageResource(R.drawable.ic_password_on);
                    passwordEditText
                            .getEditText()
                            .setTransformationMethod(
                                    PasswordTransformationMethod.getInstance());
                } else {
                    PASSWORD_VISABLE = true;
                    seePasswordView
                            .setImageResource(R.drawable.ic_password_off);
                    passwordEditText.getEditText().setTransformationMethod(
                            HideReturnsTransformationMethod.getInstance());
                }
            }

        });
        // The cached LoginBin is only printed here; onLoginSucceed reads the same extra again when
        // it is handed a null bean.
        if (getIntent().hasExtra("loginBean")) {
            LoginBin bean = (LoginBin) getIntent().getSerializableExtra(
                    "loginBean");
            if (bean != null) {
                System.out.println(bean.getResumeCount() + "");
            }
        }
        // Missing boolean extras default to false and missing strings to null, which
        // TextUtils.isEmpty treats as unset in onLoginSucceed.
        isThirdPage = getIntent().getBooleanExtra("isThirdPage", false);
        isCepin = getIntent().getBooleanExtra("isCepin", false);
        fragmentName = getIntent().getStringExtra("fragment");
        toBaseInfo = getIntent().getStringExtra("toBaseInfo");
        toSpeedCepin = getIntent().getStringExtra("toSpeedCepin");
        toAboutActivity = getIntent().getStringExtra("toAboutActivity");
        pageTitle = getIntent().getStringExtra("title");
        pageUrl = getIntent().getStringExtra("url");
        bindAndLogin = getIntent().getStringExtra("bindAndLogin");
        LayoutUtils
                .setupViews((ViewGroup) findViewById(R.id.root_login));
    }

    /**
     * 绑定按钮点击
     */
    private View.OnClickListener bindClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            submitLogin();
        }
    };

    /**
     * Checks run in order and stop at the first failure: empty account, empty password, account
     * that is neither mobile nor email, then password length. Both values are trimmed first, so
     * five letters plus a trailing space count as 5 and show the 6-16 tip, while 6 to 16
     * characters go on to the request.
     */
    final void submitLogin() {
        String account = accountEditText.getEditText().getText().toString().trim();
        String password = passwordEditText.getEditText().getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            showTipDialog("请输入帐号");
        } else if (TextUtils.isEmpty(password)) {
            showTipDialog("请输入密码");
        }
        else if (ValidateUtil.isMobile(account) || ValidateUtil.isEmail(account)) {
            if (password.length() < 6 || password.length() > 16) {
                showTipDialog("请输入6-16位密码,字母区分大小写");
            } else {

                // The cancelable loading dialog is shown before the request is queued, and the
                // activity is the second argument to addRequest.
                showCancelableLoadingDialog(this, "正在登录...");
                ResponseListener req = new ResponseListener(ReturnData.class, LoginBin.class);
                RequestManager
                        .addRequest(new BindLoginRequest(this, TLoginAndBindActivity.this,
                                1, req, account, password), this);
            }
        } else {
            // Reached when the account is non-empty but ValidateUtil accepts it neither as a
            // mobile number nor as an email.
            showTipDialog("账号输入错误");
        }
    }

    /**
     * 登录成功时，做数据的缓存. 用户id,name,昵称,token_id
     *
     * @param obj      服务器返回的实体对象
     * @param account  帐号,手机号或邮箱
     * @param password 密码
     */
    void onLoginSucceed(LoginBin obj, String account, String password,
                                String profileImageUrl,
                                String platform) {
        // A null bean falls back to the LoginBin passed in the intent. If that is also absent, no
        // session is saved, but the preference writes and routing below still run.
        if (obj == null) {
            obj = (LoginBin) getIntent().getSerializableExtra("loginBean");
        }
        if (obj != null) {
            String userId = obj.getUserId();
            // The user id also goes into the sessionToken field inherited from TBaseActivity.
            super.sessionToken = userId;
            String userName = obj.getUserName();
            String realName = obj.getRealName();
            String tokenID = obj.getTokenId();
            int expiresin = obj.getExpiresIn();
            String photoUrl = obj.getPhotoUrl();
            String personalitySignature = obj.getPersonalitySignature();
            String lastActiveTime = obj.getLastActiveTime();
            obj.getMoblie();
            String hasEmail = obj.getEmail();
            // hasbingEmail is always written, and is empty when the bean has no email, so a value
            // from an earlier login does not remain.
            if (!TextUtils.isEmpty(hasEmail)) {
                PrefsUtils.putString(TLoginAndBindActivity.this,
                        "hasbingEmail", hasEmail);
            } else {
                PrefsUtils.putString(TLoginAndBindActivity.this,
                        "hasbingEmail", "");
            }
            UserInfo userInfo = new UserInfo();
            userInfo.setUserId(userId);
            userInfo.setUserName(userName);
            userInfo.setRealName(realName);
            userInfo.setTokenId(tokenID);
            userInfo.setExpiresIn(expiresin);
            userInfo.setLastActiveTime(lastActiveTime);
            // The server photo is used first; profileImageUrl from the caller is used only when
            // the bean's photo URL is empty.
            if (TextUtils.isEmpty(photoUrl)) {
                userInfo.setPhotoUrl(profileImageUrl);
            } else {
                userInfo.setPhotoUrl(photoUrl);
            }
            userInfo.setPersonalitySignature(personalitySignature);
            userInfo.setHasEmailVerify(obj.isIsHasEmailVerify());
            // All fields are gathered into UserInfo and then saved once through SessionManager.
            new SessionManager().save(this, userInfo);
        }
        // 统计数据收集
        new MobclickTracker().onEvent(this, "login_succeed");
        // platform is stored only when given, so a plain account login keeps whatever platform an
        // earlier third-party login saved.
        if (!TextUtils.isEmpty(platform)) {
            PrefsUtils.putString(TLoginAndBindActivity.this,
                    "platform", platform);
        }
        // The email preference holds the account only when it contains an @ and is cleared
        // otherwise; account must not be null at this point.
        if (account.contains("@")) {
            PrefsUtils.putString(TLoginAndBindActivity.this, "email", account);
        } else {
            PrefsUtils.putString(TLoginAndBindActivity.this, "email", "");
        }
        // Account and password are cached together, and only when the account is non-empty.
        if (!TextUtils.isEmpty(account)) {
            PrefsUtils.putString(TLoginAndBindActivity.this,
                    "user_account", account);
            PrefsUtils.putString(TLoginAndBindActivity.this,
                    "user_password", password);
        }
        PrefsUtils.putBoolean(TLoginAndBindActivity.this, "is_logined", true);

        // Routing checks run in a fixed order and only the first match acts: push bundle,
        // isThirdPage, fragmentName, toBaseInfo, toSpeedCepin, toAboutActivity, bindAndLogin,
        // page_from, then resume count. For example, an intent with both toBaseInfo and
        // toAboutActivity opens TRecommendActivity with tag "3" only.
        if (getIntent().hasExtra("PushMessageBundle")) {
            Intent intent = new Intent(TLoginAndBindActivity.this,
                    TRecommendActivity.class);
            intent.putExtra("PushMessageBundle",
                    getIntent().getBundleExtra("PushMessageBundle"));
            startActivity(intent);
            // Clears the activity stack after starting the new screen, a pattern most branches
            // below repeat.
            ActivityStack.finishAll();
        } else if (isThirdPage) {
            // 第三方的登录返回原位功能
            finish();
        } else if (!TextUtils.isEmpty(fragmentName)) {
            Intent intent = new Intent(TLoginAndBindActivity.this,
                    TRecommendActivity.class);
            Bundle bundle = new Bundle();
            // The fragment name is wrapped in a bundle under the PushMessageBundle key, the same
            // key the push branch above forwards.
            bundle.putString("fragmentName", fragmentName);
            intent.putExtra("PushMessageBundle", bundle);
            startActivity(intent);
            ActivityStack.finishAll();
        } else if (!TextUtils.isEmpty(toBaseInfo)) {
            Intent intent = new Intent(TLoginAndBindActivity.this,
                    TRecommendActivity.class);
            intent.putExtra("tag", "3");
            startActivity(intent);
            ActivityStack.finishAll();
        } else if (!TextUtils.isEmpty(toSpeedCepin)) {
            Intent intent = new Intent(TLoginAndBindActivity.this,
                    TRecommendActivity.class);
            intent.putExtra("tag", "4");
            // toSpeedCepin forwards the title and url extras read in onCreate together with tag
            // "4".
            intent.putExtra("title", pageTitle);
            intent.putExtra("url", pageUrl);
            startActivity(intent);
            ActivityStack.finishAll();
        } else if (!TextUtils.isEmpty(toAboutActivity)) {
            Intent intent = new Intent(TLoginAndBindActivity.this,
                    TRecommendActivity.class);
            intent.putExtra("tag", "6");
            startActivity(intent);
            ActivityStack.finishAll();
        } else if (!TextUtils.isEmpty(bindAndLogin)) {
            Intent intent = new Intent(TLoginAndBindActivity.this,
                    TRecommendActivity.class);
            startActivity(intent);
            ActivityStack.finishAll();
        } else if (getIntent().hasExtra("page_from")) {
            if ("home".equals(getIntent().getStringExtra("page_from"))) {
                if (obj.getResumeCount() > 0) {
                    // With at least one resume, loadResume queues a resume request instead of
                    // navigating directly from here.
                    loadResume();
                } else {
                    Intent intent = new Intent(
                            TLoginAndBindActivity.this,
                            DetailLeaderActivity.class);
                    // Without a resume, DetailLeaderActivity receives every extra of this intent,
                    // and only this screen finishes rather than the whole stack.
                    intent.putExtras(getIntent().getExtras());
                    startActivity(intent);
                    finish();
                }
            } else if ("PostDetail"
                    .equals(getIntent().getStringExtra("page_from"))) {

                if (obj.getResumeCount() > 0) {
                    Intent intent = new Intent(TLoginAndBindActivity.this,
                            TRecommendActivity.class);
                    Bundle bundle = new Bundle();
                    // The target activity's class name and the intent's postId travel in a
                    // PushMessageBundle, so TRecommendActivity receives them through the same key
                    // as a push message.
                    bundle.putString("activityName",
                            "com.prilario.cepin.activity.base.TPostDetailsActivity");
                    bundle.putString("postId",
                            getIntent().getStringExtra("postId"));
                    intent.putExtra("PushMessageBundle", bundle);
                    startActivity(intent);
                    ActivityStack.finishAll();
                } else {
                    Intent intent = new Intent(
                            TLoginAndBindActivity.this,
                            DetailLeaderActivity.class);
                    intent.putExtras(getIntent().getExtras());
                    startActivity(intent);
                    finish();
                }

            } else if ("home_register".equals(getIntent().getStringExtra("page_from"))) {

                if (obj.getResumeCount() > 0) {
                    Intent intent = new Intent(TLoginAndBindActivity.this,
                            TRecommendActivity.class);
                    startActivity(intent);
                    ActivityStack.finishAll();
                } else {
                    Intent intent = new Intent(
                            TLoginAndBindActivity.this,
                            DetailLeaderActivity.class);
                    intent.putExtras(getIntent().getExtras());
                    startActivity(intent);
                    finish();
                }

            }
        } else if (obj != null && obj.getResumeCount() > 0) {
            Intent intent = new Intent(TLoginAndBindActivity.this,
                    TRecommendActivity.class);
            startActivity(intent);
            ActivityStack.finishAll();
        } else {
            startActivity(new Intent(TLoginAndBindActivity.this,
                    DetailLeaderActivity.class));
            ActivityStack.finishAll();
        }
    }

    /**
     * 登录后加载简历
     */
    void loadResume() {
        // The activity is the addRequest argument as with the login request, but the third
        // argument here is 0 instead of 1.
        ResponseListener req = new ResponseListener(ReturnData.class, Resume.class);
        RequestManager.addRequest(new LoadResumeRequest(this,TLoginAndBindActivity.this, 0, req), this);
    }

    /**
     * 指定好账号密码之后登录
     *
     * @param account  此时传进来的是电话号码或者邮箱
     * @param password 密码
     */
    void loginWithAccount(String account, String password) {
        // Same shape as the request in submitLogin, but it uses AccountLoginRequest and passes
        // null where submitLogin passes the activity a second time, and no dialog is shown.
        ResponseListener req = new ResponseListener(ReturnData.class, LoginBin.class);
        RequestManager
                .addRequest(new AccountLoginRequest(this, null,
                        1, req, account, password), this);

    }

    /**
     * 跳转到推荐页，带上推送消息
     */
    final void goToRecommend() {
        Intent intent = new Intent(TLoginAndBindActivity.this,
                TRecommendActivity.class);
        // The push bundle is forwarded only when present. Unlike the routes in onLoginSucceed,
        // this finishes only this activity and does not clear the stack.
        if (getIntent().getBundleExtra("PushMessageBundle") != null) {
            intent.putExtra("PushMessageBundle", getIntent().getBundleExtra("PushMessageBundle"));
        }
        startActivity(intent);
        finish();
    }

    /**
     * 标记已登录并跳转到推荐页
     */
    final void loginAndGoHome() {
        // Sets is_logined before handing over to goToRecommend.
        PrefsUtils.putBoolean(TLoginAndBindActivity.this, "is_logined", true);
        goToRecommend();
        finish();
    }

    /**
     * 到引导填写简历页面
     */
    final void goToDetailLeader() {
        // Opens the resume-guide screen without extras and finishes only this activity.
        Intent intent = new Intent(TLoginAndBindActivity.this,
                DetailLeaderActivity.class);
        startActivity(intent);
        finish();
    }

    private void unbindAccount() {
        // userId and tokenId are read from preferences, each defaulting to an empty string, and
        // passed to requestData before the session is cleared below.
        requestData("", PrefsUtils.getString(TLoginAndBindActivity.this,
                "userId", ""), PrefsUtils.getString(
                TLoginAndBindActivity.this, "tokenId", ""), true, true);
        SessionManager UserInstance = new SessionManager();
        UserInstance.clear(TLoginAndBindActivity.this);
        // getCurrentPlatform returns null when no known platform was saved, and the result goes
        // straight to deleteOauth with authListener.
        SHARE_MEDIA platform = getCurrentPlatform();
        shareApi.deleteOauth(this, platform, authListener);
        // Removes the cached password, the third-party profile keys, the platform and the login
        // flag; user_account is not removed, so the account name stays cached.
        PrefsUtils.remove(TLoginAndBindActivity.this, "user_password");
        PrefsUtils.remove(TLoginAndBindActivity.this, "uid");
        PrefsUtils.remove(TLoginAndBindActivity.this, "profile_image_url");
        PrefsUtils.remove(TLoginAndBindActivity.this, "screen_name");
        PrefsUtils.remove(TLoginAndBindActivity.this, "platform");
        PrefsUtils.remove(TLoginAndBindActivity.this, "is_logined");
    }

    /**
     * Maps the saved platform string to a SHARE_MEDIA by enum name: "SINA" gives SHARE_MEDIA.SINA,
     * while an empty or unknown value gives null. Only QQ, SINA and WEIXIN are recognised.
     */
    private SHARE_MEDIA getCurrentPlatform() {
        SHARE_MEDIA platform = null;
        String stringPlatform = PrefsUtils.getString(TLoginAndBindActivity.this,
                "platform", "");
        if (TextUtils.equals(SHARE_MEDIA.QQ.name(), stringPlatform)) {
            platform = SHARE_MEDIA.QQ;
        } else if (TextUtils.equals(SHARE_MEDIA.SINA.name(), stringPlatform)) {
            platform = SHARE_MEDIA.SINA;
        } else if (TextUtils.equals(SHARE_MEDIA.WEIXIN.name(), stringPlatform)) {
            platform = SHARE_MEDIA.WEIXIN;
        }
        return platform;
    }

    /**
     * Every callback is empty, so the outcome of revoking authorization is not acted on.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action,
                               Map<String, String> data) {

        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shared watcher for both fields, run after each edit of either one. The button is enabled
        // only when both trimmed texts are non-empty: a password of three spaces passes this raw
        // check but trims to empty, so the button is disabled and the method returns early.
        if (accountEditText.getEditText() != null
                && !TextUtils.isEmpty(accountEditText.getEditText().getText())
                && passwordEditText.getEditText() != null
                && !TextUtils.isEmpty(passwordEditText.getEditText()
                .getText())) {
            String account = accountEditText.getEditText().getText().toString()
                    .trim();
            String password = passwordEditText.getEditText().getText()
                    .toString().trim();
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                updateButtonState(
                        bindButton,
                        false,
                        this.getResources().getColor(R.color.c_e1782e),
                        R.drawable.btn_gray_normal_new);
                return;
            }
            // Restyles only on the change from disabled to enabled, so typing while the button is
            // already enabled does not reset its background.
            if (!bindButton.isEnabled()) {
                updateButtonState(
                        bindButton,
                        true,
                        this.getResources().getColor(R.color.white),
                        R.drawable.btn_common_selector_new);
            }
        } else {
            updateButtonState(
                    bindButton,
                    false,
                    this.getResources().getColor(R.color.c_e1782e),
                    R.drawable.btn_gray_normal_new);
        }
    }

    /**
     * Sets the background drawable and the enabled state together, so the button's look matches
     * whether it accepts clicks.
     */
    private void updateButtonState(Button button, boolean enable, int color,
                                   int resourceid) {
        button.setBackgroundResource(resourceid);
        button.setEnabled(enable);
    }
}
