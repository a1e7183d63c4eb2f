/*
 * Drives a phone-number login screen that signs in with a texted verification code, with optional
 * third-party sign-in through the Umeng share API. sendCode asks the server for a code and, on
 * success, starts a Timer whose TickTask posts to timerHandler once a second to run the resend
 * countdown. attemptLogin first checks the code and then calls requestLogin, which both the code
 * path and the third-party path (authorizeThirdParty, then fetchPlatformInfo) end in.
 * onLoginSuccess saves the session and preferences and then picks the next screen from intent
 * extras read in onCreateView. A Baidu location client runs while the fragment lives and stores
 * the current city.
 */
package com.prilario.cepin.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.prilario.cepin.R;
import com.prilario.cepin.activity.ActivityStack;
import com.prilario.cepin.base.DetailLeaderActivity;
import com.prilario.cepin.base.TBaseActivity;
import com.prilario.cepin.base.TForgotActivity;
import com.prilario.cepin.base.TRecommendActivity;
import com.prilario.cepin.activity.base.TRegisterBindActivity;
import com.prilario.cepin.analytics.MobclickTracker;
import com.prilario.cepin.model.EdtCheckEntity;
import com.prilario.cepin.model.LoginBin;
import com.prilario.cepin.model.Resume;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.util.ThrottledClickListener;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.utils.StoreUtils;
import com.prilario.cepin.util.ValidateUtil;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.ListInForm;
import com.prilario.cepin.volley.TJsonRequest;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.ApiUrls2;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.widget.EditTextHorizontal;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

/*
 * 快速登录
 */
public class FragmentFastLogin extends TFragment implements TextWatcher, BDLocationListener {
    /**
     * Starting value of the resend countdown in seconds. mRemainingTime equal to this value is
     * also how afterTextChanged tells that no countdown is running.
     */
    public static final int COUNTDOWN_LIMIT = 60;
    /**
     * These intent extras, read in onCreateView, are checked by onLoginSuccess in a fixed order to
     * choose where to go after login.
     */
    private String toUserInfoFlag;
    private String bindAndLoginFlag;
    private String toAboutActivityFlag;
    private String title;
    private String url;

    /**
     * 登录按钮
     */
    private Button loginButton;
    /**
     * 忘记密码
     */
    private TextView forgotText;

    /**
     * 第三方登录
     */
    private ImageView qqButton, sinaButton, weixinButton;
    /**
     * 是否直接从第三方登录页面进入，如果是 则直接finish此界面
     */
    private boolean isThirdPage;
    private boolean isCepin;
    private String fragmentName;
    private String pushToBaseInfo;
    private String pushToSpeedCepinFlag;
    /**
     * Both branches of timerHandler run only while this is true.
     */
    Boolean loginFlag = true;
    /**
     * Seconds left before a new code can be requested. timerHandler lowers it once per tick and
     * puts it back to COUNTDOWN_LIMIT when it reaches zero.
     */
    public int mRemainingTime = COUNTDOWN_LIMIT;
    AtomicBoolean sendVerify = new AtomicBoolean();
    public EditTextHorizontal accountInput;
    private EditTextHorizontal codeInput;
    /**
     * Filled from the login response in onLoginSuccess. If it is empty after a code or email
     * login, the user is sent to the bind screen instead of into the app.
     */
    private String mobile;
    UMShareAPI mShareAPI;
    /**
     * 短信验证码间隔计时
     */
    Timer mCountDownTimer;
    /**
     * Replaced on every successful code request. Both the timer and the task are cancelled before
     * a replacement, on login success and in onDestroy.
     */
    TimerTask mCountDownTask;
    /**
     * 获取验证码
     */
    Button codeButton;
    /**
     * Created in startLocation and stopped in onDestroy, which skips it while it is still null.
     */
    public LocationClient locationClient;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every clickable view in the layout shares this listener, so the branch is chosen by
            // view id.
            switch (v.getId()) {
                case R.id.login_btn_login:
                    attemptLogin();
                    break;
                case R.id.register_btn_code:
                    sendCode(accountInput.getEditText().getText().toString().trim());
                    break;
                case R.id.login_forgot_text:
                    Intent forget = new Intent(getActivity(),
                            TForgotActivity.class);
                    // The trimmed account text goes along as the "mobile" extra so the next screen
                    // can prefill it. Its result comes back through onActivityResult.
                    forget.putExtra("mobile", accountInput.getEditText().getText().toString().trim());
                    startActivityForResult(forget, 0);
                    break;
                case R.id.btn_qq:
                    authorizeThirdParty(SHARE_MEDIA.QQ);
                    break;
                case R.id.btn_sina:
                    authorizeThirdParty(SHARE_MEDIA.SINA);
                    break;
                case R.id.btn_weixin:
                    authorizeThirdParty(SHARE_MEDIA.WEIXIN);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that builds
     * the fragment. TickTask's background timer thread only sends empty messages, and all button
     * changes happen here.
     */
    public Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Each tick shows the current value, then decrements it, and keeps the button disabled
            // and tagged "false" while counting.
            if (mRemainingTime > 0 && loginFlag) {
                setButtonStateWithBg(codeButton, false, getResources().getColor(R.color.c_404040),
                        R.drawable.btn_gray_normal_new);
                codeButton.setTag("false");
                // Single digits get a leading zero, so 9 displays as "（09）s" and 12 as "（12）s".
                if (mRemainingTime <= 9) {
                    codeButton.setText("（0" + mRemainingTime
                            + "）s");
                } else {
                    codeButton.setText("（" + mRemainingTime
                            + "）s");
                }
                mRemainingTime--;
            }
            // Runs in the same message as the tick that reaches zero. Starting from 60, the tick
            // at about 59 s writes "（01）s", lowers the value to 0, and this branch at once resets
            // the button.
            if (mRemainingTime <= 0 && loginFlag) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                // The counter is reset before the button is re-enabled, so the check against
                // COUNTDOWN_LIMIT in afterTextChanged sees the idle state again.
                mRemainingTime = COUNTDOWN_LIMIT;
                codeButton.setTag("true");
                setButtonStateWithBg(codeButton, true, getResources().getColor(R.color.white), R.drawable.btn_green_selector_new);
                codeButton.setText(R.string.btn_send_code);
            }

        }
    };

    private UMAuthListener authListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
        }

        @Override
        public void onError(SHARE_MEDIA media, int action, Throwable error) {
        }

        @Override
        public void onCancel(SHARE_MEDIA media, int action) {
        }
    };

    /**
     * Runs on the Timer's own thread, so it only hands off to timerHandler and never touches
     * views.
     */
    class TickTask extends TimerTask {
        @Override
        public void run() {
            timerHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Analytics event and share API setup happen each time the view is created, before any
        // click can reach authorizeThirdParty.
        new MobclickTracker().onEvent(getActivity(), "into_login");
        mShareAPI = UMShareAPI.get(getActivity());
        // Inflated with no parent, so the root does not take layout params from the container.
        rootView = inflater
                .inflate(R.layout.activity_fast_login, null);
        LayoutUtils.initViews((ViewGroup) rootView.findViewById(R.id.root));
        // All routing flags come from the hosting activity's intent, not from fragment arguments.
        isThirdPage = getActivity().getIntent().getBooleanExtra("isThirdPage", false);
        isCepin = getActivity().getIntent().getBooleanExtra("isCepin", false);

        fragmentName = getActivity().getIntent().getStringExtra("fragment");
        pushToBaseInfo = getActivity().getIntent().getStringExtra("toBaseInfo");
        pushToSpeedCepinFlag = getActivity().getIntent().getStringExtra("toSpeedCepin");
        toUserInfoFlag = getActivity().getIntent().getStringExtra("toUserInfo");
        bindAndLoginFlag = getActivity().getIntent().getStringExtra("bindAndLogin");
        toAboutActivityFlag = getActivity().getIntent().getStringExtra("toAboutActivity");
        title = getActivity().getIntent().getStringExtra("title");
        url = getActivity().getIntent().getStringExtra("url");
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reset every time the views are wired up.
        EdtCheckEntity.checkNum = 0;
        loginButton = (Button) rootView.findViewById(R.id.login_btn_login);
        loginButton.setOnClickListener(new ThrottledClickListener(
                clickListener));

        accountInput = (EditTextHorizontal) rootView.findViewById(R.id.login_et_account);
        // The account field takes digits only and at most 11 characters.
        accountInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        accountInput.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        // The fragment watches both fields, so edits to either one re-evaluate the login and code
        // buttons.
        accountInput.getEditText().addTextChangedListener(this);

        codeButton = (Button)rootView.findViewById(R.id.register_btn_code);
        codeButton.setOnClickListener(new ThrottledClickListener(clickListener));

        codeInput = (EditTextHorizontal)rootView.findViewById(R.id.register_et_code);
        codeInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        // The code field takes at most 6 digits.
        codeInput.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        codeInput.getEditText().addTextChangedListener(this);

        forgotText = (TextView) rootView.findViewById(R.id.login_forgot_text);
        forgotText.setOnClickListener(new ThrottledClickListener(
                clickListener));

        qqButton = (ImageView) rootView.findViewById(R.id.btn_qq);
        qqButton.setOnClickListener(new ThrottledClickListener(clickListener));

        sinaButton = (ImageView) rootView.findViewById(R.id.btn_sina);
        sinaButton.setOnClickListener(new ThrottledClickListener(clickListener));

        weixinButton = (ImageView) rootView.findViewById(R.id.btn_weixin);
        weixinButton
                .setOnClickListener(new ThrottledClickListener(clickListener));

        PrefsUtils.getString(getActivity(),
                "user_account", "");

        // App keys are registered here, before any third-party button can start authorization.
        PlatformConfig.setWeixin(getResources().getString(R.string.wx_appid), getResources().getString(R.string.wx_appsecret));

        PlatformConfig.setSinaWeibo(getResources().getString(R.string.wb_appid), getResources().getString(R.string.wb_appsecret));

        PlatformConfig.setQQZone(getResources().getString(R.string.qq_appid), getResources().getString(R.string.qq_appkey));
        // Location starts only after the views are bound. onDestroy unregisters the listener and
        // stops it.
        startLocation();
    }

    /**
     * 开启定位
     */
    private void startLocation() {
        // High-accuracy mode with gcj02 coordinates, and a scan span of 60 * 1000 = 60000 ms asks
        // for a new fix about once a minute.
        LocationClientOption locClientOption = new LocationClientOption();
        locClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        locClientOption.setCoorType("gcj02");
        locClientOption.setScanSpan(60 * 1000);

        // Address data is requested, which is what lets onReceiveLocation read a city name.
        locClientOption.setIsNeedAddress(true);

        locationClient = new LocationClient(getActivity());
        locationClient.registerLocationListener(this);
        locationClient.setLocOption(locClientOption);
        locationClient.start();
    }

    /**
     * Posts the mobile number to the send-code endpoint without checking it locally. The code
     * button is only enabled while the account field is non-empty.
     */
    private void sendCode(final String mobile){
        ResponseListener sendCode = new ResponseListener(ReturnData.class, String.class);
        RequestManager.addRequest(new TJsonRequest(getActivity(), Request.Method.POST, sendCode) {

            @Override
            public String getUrl() {
                return ApiUrls2.getSendFastLoginCodeUrl();
            }

            @Override
            protected Map<String, String> getPostParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("mobile", mobile);
                return map;
            }

            @Override
            protected void onResult(ResponseListener request, ListInForm form) {
                super.onResult(request, form);
                // A null form means the request did not succeed, so the countdown starts only
                // after the server accepted the send.
                if (form != null) {
                    // Any earlier timer is cancelled first so that two timers never lower the same
                    // counter. mRemainingTime is not reset here.
                    if (mCountDownTask != null) {
                        mCountDownTask.cancel();
                    }
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    // 每秒刷新一次倒计时
                    mCountDownTimer = new Timer();
                    mCountDownTask = new TickTask();
                    // The first tick is immediate (delay 0), then one tick every 1000 ms.
                    mCountDownTimer.schedule(mCountDownTask, 0, 1000);
                }
            }
        }, this);
    }


    /**
     * Checks run in order: empty account, empty code, then format. The first failure shows a toast
     * and stops before any network call.
     */
    final void attemptLogin() {
        final String account = accountInput.getEditText().getText()
                .toString().trim();
        final String code = codeInput.getEditText().getText()
                .toString().trim();
        if (TextUtils.isEmpty(account)) {
            showToast((Activity) getActivity(), (CharSequence)"请输入账号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast((Activity) getActivity(), (CharSequence)"请输入验证码");
            return;
        }
        // The account is accepted if it is either a mobile number or an email address by
        // ValidateUtil.
        if (!ValidateUtil.isMobile(account) && !ValidateUtil.isEmail(account)) {
            showToast((Activity) getActivity(), (CharSequence)"账号输入错误");
            return;
        }
        // A loading indicator is shown here. The shown code hides it only through onDataRefresh in
        // the third-party callbacks.
        showLoading(getActivity(), "正在登录...");
        ResponseListener loginRequest = new ResponseListener(ReturnData.class, LoginBin.class);
        // First request: the server checks the code for this account. Only when it returns a form
        // does the actual login follow.
        RequestManager.addRequest(new TJsonRequest(getActivity(), Request.Method.POST, loginRequest) {

            @Override
            public String getUrl() {
                return ApiUrls2.getCheckFastLoginCodeUrl();
            }

            @Override
            protected Map<String, String> getPostParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("vCode", code);
                map.put("userName", account);
                return map;
            }

            @Override
            protected void onResult(ResponseListener request, ListInForm form) {
                super.onResult(request, form);
                if (form != null) {
                    // The checked code is sent again as the login credential. Empty header and
                    // type mark this as a code login, not a third-party one.
                    requestLogin(account, code, "", "");
                }
            }
        }, this);
    }

    /**
     * 请求登录接口
     */
    private void requestLogin(final String name, final String password,
                              final String header, final String type) {
        // Shared by the code and third-party paths. name is posted as userName and password as
        // vCode, and header and type are passed through unchanged to onLoginSuccess.
        ResponseListener request = new ResponseListener(ReturnData.class, LoginBin.class);
        RequestManager.addRequest(
                new TJsonRequest(null,
                        Request.Method.POST, request) {

                    @Override
                    public String getUrl() {
                        return ApiUrls2.getFastLoginUrl();
                    }

                    @Override
                    protected Map<String, String> getPostParams() {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("userName", name);
                        map.put("vCode", password);
                        return map;
                    }

                    @Override
                    protected void onResult(
                            ResponseListener request,
                            ListInForm form) {
                        super.onResult(request, form);
                        LoginBin bin = null;
                        if (form != null) {
                            // The "result" entry may still map to a null LoginBin. onLoginSuccess
                            // skips the session save in that case but still runs the routing.
                            bin = form.getForm("result", LoginBin.class);
                            onLoginSuccess(bin, name, password, header, type);
                        } else {
                            // A null form is reported as a network error, and no navigation
                            // happens.
                            showToast(getActivity(), "网络错误");
                        }

                    }
                }, this);
    }

    /**
     * 登录成功后的处理
     */
    private void onLoginSuccess(final LoginBin bin, final String account,
                                final String password, final String header, final String type
    ) {
        // Stops the resend countdown so no more ticks reach the views once the user moves on.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (mCountDownTask != null) {
            mCountDownTask.cancel();
        }

        if (bin != null) {
            // The chained assignment writes the user id both to the static TBaseActivity.userId
            // and to a local variable for UserInfo.
            String userId = TBaseActivity.userId = bin.getUserId();
            String nickName = bin.getUserName();
            String realName = bin.getRealName();
            String tokenId = bin.getTokenId();
            int expiresIn = bin.getExpiresIn();
            String avatar = bin.getPhotoUrl();
            String personalitySignature = bin.getPersonalitySignature();
            String lastActiveTime = bin.getLastActiveTime();
            // Stored in the field rather than a local because the routing below and the "mobile"
            // preferences read it.
            mobile = bin.getMoblie();
            String email = bin.getEmail();
            // "hasbingEmail" is always written. An empty string clears an email stored by an
            // earlier login.
            if (!TextUtils.isEmpty(email)) {
                PrefsUtils.putString(getActivity(), "hasbingEmail", email);
            } else {
                PrefsUtils.putString(getActivity(), "hasbingEmail", "");
            }

            UserInfo userInfo = new UserInfo();
            userInfo.setUserId(userId);
            userInfo.setUserName(nickName);
            userInfo.setRealName(realName);
            userInfo.setTokenId(tokenId);

            userInfo.setExpiresIn(expiresIn);
            userInfo.setLastActiveTime(lastActiveTime);
            // When the server has no photo, the header passed in is used instead. That is the
            // platform profile image URL for third-party logins and "" for code logins.
            if (TextUtils.isEmpty(avatar)) {
                userInfo.setPhotoUrl(header);
            } else {
                userInfo.setPhotoUrl(avatar);
            }
            userInfo.setPersonalitySignature(personalitySignature);

            userInfo.setHasEmailVerify(bin.isIsHasEmailVerify());
            SessionManager userInfoStore = new SessionManager();
            // The session must be saved here before fetchResume runs, because its getUrl reads
            // userId and tokenId back from SessionManager.
            userInfoStore.save(getActivity(), userInfo);
        }
        new MobclickTracker().onEvent(getActivity(), "login_succeed");

        // "platform" is written only for third-party logins. A code login leaves any earlier value
        // in place.
        if (!TextUtils.isEmpty(type)) {
            PrefsUtils.putString(getActivity(), "platform", type);
        }
        // An account containing "@" is stored as "email". Any other account clears the stored
        // email.
        if (account.contains("@")) {
            PrefsUtils.putString(getActivity(), "email", account);
        } else {
            PrefsUtils.putString(getActivity(), "email", "");
        }
        // For a code login, password holds the verification code. For a third-party login it holds
        // the "TYPE_name" string built in fetchPlatformInfo.
        if (!TextUtils.isEmpty(account)) {
            PrefsUtils
                    .putString(getActivity(), "user_account", account);
            PrefsUtils
                    .putString(getActivity(), "user_password", password);
        }
        PrefsUtils.putBoolean(getActivity(), "is_logined", true);
        // An empty type means a code login. Such a login with no mobile on the account goes to the
        // bind screen, carrying the original extras and the LoginBin, and ends here.
        if (TextUtils.isEmpty(type)) {
            if (TextUtils.isEmpty(mobile)) {
                Intent signup = new Intent(getActivity(),
                        TRegisterBindActivity.class);
                signup.putExtra("bind", "bind");
                // Copies the original intent's extras so the bind screen can carry on with the
                // same routing flags.
                if (getActivity().getIntent().getExtras() != null) {
                    signup.putExtras(getActivity().getIntent()
                            .getExtras());
                }
                if (bin != null) {
                    signup.putExtra("loginBean", bin);
                }
                startActivity(signup);
                return;
            }
        } else {
            // Third-party logins skip the mobile check and just store whatever mobile the server
            // returned, which may be empty.
            PrefsUtils.putString(getActivity(), "mobile", mobile);
        }

        // Email accounts go through the same bind check. Otherwise their mobile is saved.
        if (account.contains("@")) {//邮箱登录
            if (TextUtils.isEmpty(mobile)) {
                Intent signup = new Intent(getActivity(),
                        TRegisterBindActivity.class);
                signup.putExtra("bind", "bind");
                if (getActivity().getIntent().getExtras() != null) {
                    signup.putExtras(getActivity().getIntent()
                            .getExtras());
                }
                if (bin != null) {
                    signup.putExtra("loginBean", bin);
                }
                startActivity(signup);
                return;
            } else {
                PrefsUtils.putString(getActivity(), "mobile", mobile);
            }
        }

        // 从推送消息跳转过来
        if (getActivity().getIntent().hasExtra("PushMessageBundle")) {
            // From here the first matching intent flag wins: push bundle, isThirdPage, fragment
            // name, toBaseInfo, toSpeedCepin, toAboutActivity, bindAndLogin, page_from, and
            // finally the default path. Each branch starts its activity before calling
            // ActivityStack.finishAll().
            Intent loginIntent = new Intent(getActivity(),
                    TRecommendActivity.class);
            // The push bundle is passed on unchanged to TRecommendActivity.
            loginIntent.putExtra("PushMessageBundle", getActivity()
                    .getIntent().getBundleExtra("PushMessageBundle"));
            startActivity(loginIntent);
            ActivityStack.finishAll();
        } else if (isThirdPage) {
            getActivity().finish();
            return;
        } else if (!TextUtils.isEmpty(fragmentName)) {
            Intent loginIntent = new Intent(getActivity(),
                    TRecommendActivity.class);
            Bundle bundle = new Bundle();
            // The fragment name is wrapped in the same "PushMessageBundle" key the push branch
            // uses, so TRecommendActivity gets it through one extra.
            bundle.putString("fragmentName", fragmentName);
            loginIntent.putExtra("PushMessageBundle", bundle);
            startActivity(loginIntent);
            ActivityStack.finishAll();
        } else if (!TextUtils.isEmpty(pushToBaseInfo)) {
            Intent loginIntent = new Intent(getActivity(),
                    TRecommendActivity.class);
            // The tag strings "3", "4" and "6" are passed as given, and only TRecommendActivity
            // reads them.
            loginIntent.putExtra("tag", "3");
            startActivity(loginIntent);
            ActivityStack.finishAll();
        } else if (!TextUtils.isEmpty(pushToSpeedCepinFlag)) {
            Intent loginIntent = new Intent(getActivity(),
                    TRecommendActivity.class);
            loginIntent.putExtra("tag", "4");
            loginIntent.putExtra("title", title);
            loginIntent.putExtra("url", url);
            startActivity(loginIntent);
            ActivityStack.finishAll();
        } else if (!TextUtils.isEmpty(toAboutActivityFlag)) {
            Intent loginIntent = new Intent(getActivity(),
                    TRecommendActivity.class);
            loginIntent.putExtra("tag", "6");
            startActivity(loginIntent);
            ActivityStack.finishAll();
        } else if (!TextUtils.isEmpty(bindAndLoginFlag)) {
            startActivity(new Intent(getActivity(), TRecommendActivity.class));
            ActivityStack.finishAll();
        } else if (getActivity().getIntent().hasExtra("page_from")) {
            // Three page_from values are handled. Any other value starts no new screen and leaves
            // this one open.
            if ("home".equals(getActivity().getIntent().getStringExtra("page_from"))) {
                // With at least one resume, the resume is loaded first. Otherwise the original
                // extras go to DetailLeaderActivity and only this activity is finished.
                if (bin.getResumeCount() > 0) {
                    fetchResume();
                } else {
                    Intent intent = new Intent(getActivity(),
                            DetailLeaderActivity.class);
                    intent.putExtras(getActivity().getIntent().getExtras());
                    startActivity(intent);
                    getActivity().finish();
                }
            } else if ("PostDetail".equals(getActivity().getIntent().getStringExtra("page_from"))) {
                if (bin.getResumeCount() > 0) {
                    Intent intent = new Intent(getActivity(),
                            TRecommendActivity.class);
                    Bundle bundle = new Bundle();
                    // The target activity name and postId travel in a PushMessageBundle, so
                    // TRecommendActivity can open the post after login.
                    bundle.putString("activityName",
                            "com.prilario.cepin.activity.base.TPostDetailsActivity");
                    bundle.putString("postId",
                            getActivity().getIntent().getStringExtra("postId"));
                    intent.putExtra("PushMessageBundle", bundle);
                    startActivity(intent);
                    ActivityStack.finishAll();
                } else {
                    Intent intent = new Intent(getActivity(),
                            DetailLeaderActivity.class);
                    intent.putExtras(getActivity().getIntent().getExtras());
                    startActivity(intent);
                    getActivity().finish();
                }
            } else if ("home_register".equals(getActivity().getIntent().getStringExtra("page_from"))) {
                if (bin.getResumeCount() > 0) {
                    startActivity(new Intent(getActivity(),
                            TRecommendActivity.class));
                    ActivityStack.finishAll();
                } else {
                    Intent intent = new Intent(getActivity(),
                            DetailLeaderActivity.class);
                    intent.putExtras(getActivity().getIntent().getExtras());
                    startActivity(intent);
                    getActivity().finish();
                }
            }
        } else {//正常登陆
            // Default path: a user with resumes goes to TRecommendActivity, and one without goes
            // to DetailLeaderActivity. Both finish the activity stack.
            if (bin.getResumeCount() > 0) {
                startActivity(new Intent(getActivity(),
                        TRecommendActivity.class));
                ActivityStack.finishAll();
            } else {
                startActivity(new Intent(getActivity(),
                        DetailLeaderActivity.class));
                ActivityStack.finishAll();
            }
        }
    }

    /**
     * Used only by the "home" page_from branch. It loads the user's resume with a GET request and
     * then opens DetailLeaderActivity.
     */
    private void fetchResume() {
        // 有简历信息，则获取并保存简历信息
        ResponseListener resumeRequest = new ResponseListener(
                ReturnData.class, Resume.class);
        TJsonRequest tJsonRequest = new TJsonRequest(
                getActivity(), Request.Method.GET, resumeRequest) {

            @Override
            public String getUrl() {
                // The query string is built from the session saved just before in onLoginSuccess,
                // not from the LoginBin.
                UserInfo user = new SessionManager().getUserInfo(getActivity());
                Map<String, String> map = new HashMap<String, String>();
                map.put("userId", user.getUserId());
                map.put("tokenId", user.getTokenId());
                return buildUrl(ApiUrls.getResumeInfoUrl(), map);
            }

            @Override
            protected void onResult(
                    ResponseListener request,
                    ListInForm form) {
                super.onResult(request, form);
                Intent intent = new Intent(getActivity(),
                        DetailLeaderActivity.class);
                // On success the resume is stored under "RESUME_INFO" and DetailLeaderActivity
                // gets "_from"="login" plus the original extras. On failure nothing navigates.
                if (form != null) {
                    Resume resume = form.getForm("result", Resume.class);
                    StoreUtils.saveObject(getActivity(), "RESUME_INFO", resume);
                    intent.putExtra("_from", "login");
                    intent.putExtras(getActivity().getIntent().getExtras());
                    startActivity(intent);
                    getActivity().finish();
                }
            }
        };
        RequestManager.addRequest(tJsonRequest, this);
    }

    /**
     * 请求第三方登录
     */
    private void authorizeThirdParty(final SHARE_MEDIA share) {
        // Does nothing if the share API was not obtained in onCreateView.
        if(null != mShareAPI){
            mShareAPI.doOauthVerify(getActivity(), share, new UMAuthListener() {

                @Override
                public void onStart(SHARE_MEDIA media) {
                    showLoading(getActivity(), "正在获取授权信息...");
                }

                @Override
                public void onError(SHARE_MEDIA media, int action, Throwable error) {
                    showToast(getActivity(), "授权失败");
                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int action, final Map<String, String> info) {
                    // On success it moves on to fetching the profile. share.name() is the enum
                    // constant name, such as "QQ", "SINA" or "WEIXIN", and becomes the login type.
                    onDataRefresh();
                    FragmentFastLogin.this.fetchPlatformInfo(share.name()
                            , share);
                }

                @Override
                public void onCancel(SHARE_MEDIA media, int action) {
                    onDataRefresh();
                }
            });
        }
    };

    /**
     * 获取第三方用户信息
     */
    private void fetchPlatformInfo(final String type, final SHARE_MEDIA media) {
        // Second stage of the third-party login. It reads the platform profile and turns it into
        // arguments for requestLogin.
        mShareAPI.getPlatformInfo(getActivity(), media, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {
                showLoading(getActivity(), "正在获取用户信息...");
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable error) {
                showToast(getActivity(), "获取失败");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                onDataRefresh();
                // An empty profile map is treated as failure, and no login request is sent.
                if (data.isEmpty()) {
                    showToast(getActivity(), "获取失败");
                } else {
                    // Every "openid" substring is removed from the uid value, and the rest becomes
                    // the login name.
                    String token = data.get("uid").replace("openid", "");
                    // The display name is prefixed with the platform type, so a QQ screen name
                    // "abc" becomes "QQ_abc".
                    String name = type + "_"
                            + data.get("screen_name");
                    // Here the uid goes as userName and the prefixed name as vCode. The profile
                    // image is the photo fallback, and type marks the login as third-party.
                    requestLogin(token, name, data.get("profile_image_url"), type);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                onDataRefresh();
            }
        });
    }




    /**
     * Reads the "UMENG_CHANNEL" value from the application's manifest meta-data.
     */
    final String getChannel() {
        ApplicationInfo appInfo = null;
        try {
            appInfo = getActivity().getPackageManager().getApplicationInfo(getActivity().getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the lookup threw, appInfo stays null when this line runs.
        return appInfo.metaData.getString("UMENG_CHANNEL");
    }

    /**
     * 保存输入框中的当前的登陆帐号：邮箱 或者 手机
     */
    final void saveAccountType() {
        String account = accountInput.getEditText().getText().toString();
        if (account.endsWith("com") || account.endsWith("cn")) {
            PrefsUtils.putString(getActivity(), "email", account);
        } else {
            PrefsUtils.putString(getActivity(), "mobile", account);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share API so authorizations that return through an
        // activity result can finish. The forgot-password result with request code 0 passes
        // through here too.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the requests queued with this fragment as tag, so their onResult callbacks do
        // not run against a destroyed view.
        RequestManager.cancelAll(this);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Removes ticks already queued, which could otherwise reach codeButton after the timer was
        // cancelled.
        timerHandler.removeCallbacksAndMessages(null);
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stop();
        }
    }

    @Override
    public void onDataRefresh() {
    }

    /**
     * Sets only the background and the enabled flag. onTextChanged uses it for the login button.
     */
    private void setButtonState(Button button, boolean bool, int res) {
        button.setBackgroundResource(res);
        button.setEnabled(bool);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on edits to either field. The login button is enabled only when both trimmed texts
        // are non-empty.
        String account = accountInput.getEditText().getText().toString().trim();
        String code = codeInput.getEditText().getText().toString().trim();
        if (account.length() == 0 || code.length() == 0) {
            setButtonState(loginButton, false,
                    R.drawable.btn_gray_normal_new);
        } else {
            setButtonState(loginButton, true, R.drawable.btn_common_selector_new);
        }

    }

    /**
     * Sets the background and the enabled flag of the given button.
     */
    private void setButtonStateWithBg(Button button, boolean bool, int lastTextColor, int res) {
        button.setBackgroundResource(res);
        button.setEnabled(bool);
    }
    @Override
    public void afterTextChanged(Editable s) {
        String account = accountInput.getEditText().getText().toString().trim();
        String code = codeInput.getEditText().getText().toString().trim();
        if (!TextUtils.isEmpty(account)) {
            // During a countdown mRemainingTime is below the limit, so typing does not re-enable
            // the code button early. An empty account always disables it.
            if (!codeButton.isEnabled() && mRemainingTime == COUNTDOWN_LIMIT) {
                setButtonStateWithBg(codeButton, true, getResources().getColor(R.color.white),
                        R.drawable.btn_green_selector_new);
            }
        } else {
            setButtonStateWithBg(codeButton, false, getResources().getColor(R.color.c_404040),
                    R.drawable.btn_gray_selector_new);
        }
        // The login button is enabled only when both fields are non-empty. If it is already
        // enabled, it is left alone.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(code)) {
            if (loginButton.isEnabled()) {
                return;
            }
            setButtonStateWithBg(loginButton, true, getResources().getColor(R.color.white),
                    R.drawable.btn_common_selector_new);
        } else {
            setButtonStateWithBg(loginButton, false, getResources().getColor(R.color.c_e1782e),
                    R.drawable.btn_gray_normal_new);
        }
    }

    /**
     * 定位回调
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        // Called about once a minute under the scan span set in startLocation. The latest city
        // overwrites the stored "city" preference.
        String city = location.getCity();
        PrefsUtils.putString(getActivity(), "city", city);
    }
}
