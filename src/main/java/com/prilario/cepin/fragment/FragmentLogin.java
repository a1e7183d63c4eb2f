/*
 * Builds the login screen: it nests the login layout inside the shared base layout, copies launch
 * flags and strings from the host activity's intent, and wires every button to one click listener
 * behind per-view debounce wrappers. Account login runs local checks in login() before queuing a
 * network request tagged with this fragment. Third-party login goes through a social SDK service
 * whose single sign-on results must be passed back through onActivityResult. A repeating location
 * client saves the current city to preferences. Both the queued requests and the location client
 * are released in onDestroy.
 */
package com.prilario.cepin.fragment;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.prilario.cepin.R;
import com.prilario.cepin.analytics.MobclickTracker;
import com.prilario.cepin.model.EdtCheckEntity;
import com.prilario.cepin.model.LoginBin;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.util.ValidateUtil;
import com.prilario.cepin.util.DebouncedClickListener;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.widget.EditTextHorizontal;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

/**
 * The fragment is also the text watcher for both input fields and the listener for location
 * results, so those callbacks arrive here.
 */
public class FragmentLogin extends TFragment implements TextWatcher, BDLocationListener{
    public EditTextHorizontal accountEdit;
    private EditTextHorizontal passwordEdit;
    private ImageView qqButton;
    private ImageView sinaButton;
    private ImageView weixinButton;
    private Button loginButton;
    private TextView forgotText;
    private TextView titleView;
    /**
     * One shared listener instance. Every clickable view wraps it in its own
     * DebouncedClickListener, so each view is throttled separately.
     */
    private View.OnClickListener clickListener = new LoginClickListener(this);
    /**
     * These launch values are filled in onCreateView from the host activity's intent. Boolean
     * flags default to false and string extras are null when absent.
     */
    boolean isThirdPage;
    private boolean isCepin;
    String fragmentName,toBaseInfo,toSpeedCepin,toUserInfo;
    String title, url;
    /**
     * Created and started in initLocation, then unregistered and stopped in onDestroy. The null
     * check there covers teardown before setup.
     */
    public LocationClient locationClient; 

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        new MobclickTracker().onEvent(getActivity(), "into_login");
        // The base layout provides the action bar; the login form is inflated separately and added
        // into its fl_content frame.
        contentView = inflater.inflate(R.layout.activity_base, null);
        FrameLayout contentLayout = (FrameLayout) contentView.findViewById(R.id.fl_content);
        View contentChild = inflater.inflate(R.layout.activity_login, null);
        contentLayout.addView(contentChild);
        LayoutUtils.adaptLayout((ViewGroup) contentView.findViewById(R.id.actionbar));
        LayoutUtils.adaptLayout((ViewGroup) contentChild.findViewById(R.id.root));

        // Read here so the values are set before onActivityCreated and the click handlers run.
        isThirdPage = getActivity().getIntent().getBooleanExtra("isThirdPage", false);
        isCepin = getActivity().getIntent().getBooleanExtra("isCepin", false);
        fragmentName = getActivity().getIntent().getStringExtra("fragment");
        toBaseInfo = getActivity().getIntent().getStringExtra("toBaseInfo");
        toSpeedCepin = getActivity().getIntent().getStringExtra("toSpeedCepin");
        toUserInfo = getActivity().getIntent().getStringExtra("toUserInfo");
        title = getActivity().getIntent().getStringExtra("title");
        url = getActivity().getIntent().getStringExtra("url");
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleView = (TextView) contentView.findViewById(R.id.actionbar_title);
        titleView.setText("登录");
        // Resets the shared static counter every time this screen's views are set up.
        EdtCheckEntity.checkNum = 0;
        loginButton = (Button) contentView.findViewById(R.id.login_btn_login);
        // Starts as whatever state the layout defines. onTextChanged then switches it between
        // enabled and disabled as the fields change.
        loginButton.setOnClickListener(new DebouncedClickListener(clickListener));
        accountEdit = (EditTextHorizontal) contentView.findViewById(R.id.login_et_account);
        // Both fields report to the same watcher, so a change in either one re-checks the pair.
        accountEdit.getEditText().addTextChangedListener(this);
        passwordEdit = (EditTextHorizontal) contentView.findViewById(R.id.login_et_password);
        passwordEdit.getEditText().addTextChangedListener(this);
        // 129 is the text input class (1) combined with the password variation (128), which masks
        // the typed characters.
        passwordEdit.getEditText().setInputType(129);
        // Caps input at 16 characters, the same upper bound that login() checks.
        passwordEdit.getEditText().setFilters(new InputFilter[] {
            new InputFilter.LengthFilter(16)
        });
        forgotText = (TextView) contentView.findViewById(R.id.login_forgot_text);
        forgotText.setOnClickListener(new DebouncedClickListener(clickListener));
        qqButton = (ImageView) contentView.findViewById(R.id.btn_qq);
        qqButton.setOnClickListener(new DebouncedClickListener(clickListener));
        sinaButton = (ImageView) contentView.findViewById(R.id.btn_sina);
        sinaButton.setOnClickListener(new DebouncedClickListener(clickListener));
        weixinButton = (ImageView) contentView.findViewById(R.id.btn_weixin);
        weixinButton.setOnClickListener(new DebouncedClickListener(clickListener));

        // Pre-fills the account saved under "user_account"; the empty default skips pre-filling.
        String account = PrefsUtils.getString(getActivity(), "user_account", "");
        if (!TextUtils.isEmpty(account)) {
            accountEdit.getEditText().setText(account);
            // Move the cursor to the end.
            accountEdit.getEditText().setSelection(account.length());
        }

        // authorize, fetchPlatformInfo and onActivityResult all use socialService, so none of them
        // may run before this line.
        socialService = UMServiceFactory.getUMSocialService("com.umeng.login");
        // Configure sina.
        socialService.getConfig().setSsoHandler(new SinaSsoHandler());
        // Configure qq.
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(getActivity(), getString(R.string.qq_appid), getString(R.string.qq_appkey));
        qqSsoHandler.addToSocialSDK();
        // Configure wx.
        UMWXHandler wxHandler = new UMWXHandler(getActivity(), getString(R.string.wx_appid), getString(R.string.wx_appsecret));
        wxHandler.addToSocialSDK();
        //初始化注册，游客模式
        contentView.findViewById(R.id.btn_regist).setOnClickListener(new DebouncedClickListener(clickListener));
        contentView.findViewById(R.id.btn_guangguang).setOnClickListener(new DebouncedClickListener(clickListener));
        // Location tracking starts only after the rest of the screen has been set up.
        initLocation();
    }

    /**
     * Requests high-accuracy fixes in gcj02 coordinates every 60000 ms, with address data included
     * so that onReceiveLocation can read a city name. This fragment is registered as the listener
     * before start() is called, so the first fix has somewhere to go.
     */
    private void initLocation(){
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setCoorType("gcj02");// 返回的定位结果坐标类型为gcj02
        option.setScanSpan(60000);// 设置发起定位请求的间隔时间为60000ms
        option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
        locationClient = new LocationClient(getActivity()); // 声明LocationClient类
        locationClient.registerLocationListener(FragmentLogin.this); // 注册监听函数
        locationClient.setLocOption(option);
        locationClient.start();
	}
    
	@Override
    public void onEmptyAction() {
    }

    /**
     * Checks run in a fixed order and the first failure shows its alert: empty account, then empty
     * password, then account format (mobile or email), then password length 6–16 after trimming.
     * For example, a valid email with password "12345" has length 5 and gets the length alert.
     * Only input that passes every check shows the cancelable loading dialog and queues the
     * request.
     */
    final void login() {
        String account = accountEdit.getEditText().getText().toString().trim();
        String password = passwordEdit.getEditText().getText().toString().trim();

        if (TextUtils.isEmpty(account)) {
            showAlert("请输入帐号");
        } else if (TextUtils.isEmpty(password)) {
            showAlert("请输入密码");
        } else if (ValidateUtil.isMobile(account) || ValidateUtil.isEmail(account)) {
            if (password.length() < 6 || password.length() > 16) {
                showAlert("请输入6-16位密码,字母区分大小写");
            } else {
                showCancelableLoading(getActivity(), "正在登陆...");
                ResponseListener listener = new ResponseListener(ReturnData.class, LoginBin.class);
                LoginRequest request = new LoginRequest(FragmentLogin.this, getActivity(), 1, listener, account, password);
                // Tagging the request with this fragment lets onDestroy cancel it.
                RequestManager.addRequest(request, FragmentLogin.this);
            }
        } else {
            showAlert("账号输入错误");
        }
    }

    /**
     * Unlike login(), this shows no loading dialog and passes a null context to the request.
     */
    void thirdPartyLogin(String openId, String userName, String faceUrl, String platform) {
        ResponseListener listener = new ResponseListener(ReturnData.class, LoginBin.class);
        ThirdPartyLoginRequest request = new ThirdPartyLoginRequest(FragmentLogin.this, null, 1, listener, openId, userName, faceUrl, platform);
        RequestManager.addRequest(request, FragmentLogin.this);
    }

    UMSocialService socialService;

    /**
     * Starts OAuth for the chosen platform. ShareAuthListener receives the outcome.
     */
    void authorize(SHARE_MEDIA platform) {
        socialService.doOauthVerify(getActivity(), platform, new ShareAuthListener(FragmentLogin.this));
    }

    /**
     * Fetches the platform's user profile. ThirdPartyLoginListener gets both the SDK platform
     * value and the string name.
     */
    void fetchPlatformInfo(String platform, SHARE_MEDIA shareMedia) {
        socialService.getPlatformInfo(getActivity(), shareMedia, new ThirdPartyLoginListener(FragmentLogin.this, shareMedia, platform));
    }

    /**
     * Reads the UMENG_CHANNEL entry from the application's manifest meta-data.
     */
    final String getUmengChannel() {
        ApplicationInfo appInfo = null;
        try {
            appInfo = getActivity().getPackageManager().getApplicationInfo(getActivity().getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appInfo.metaData.getString("UMENG_CHANNEL");
    }

    final void saveAccount() {
        String account = accountEdit.getEditText().getText().toString();

        // 以com或cn结尾的账号按邮箱保存，否则按手机号保存
        if(account.endsWith("com") || account.endsWith("cn")){
            PrefsUtils.putString(getActivity(), "email", account);
        }else{
        	PrefsUtils.putString(getActivity(), "mobile", account);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** 使用SSO授权必须添加如下代码 */
        UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every queued request tagged with this fragment, so no response arrives after the
        // fragment is destroyed.
        RequestManager.cancelAll(FragmentLogin.this);
        if (locationClient != null) {
            // The listener is unregistered before the client stops, so no further location
            // callbacks reach this destroyed fragment.
            locationClient.unRegisterLocationListener(FragmentLogin.this);
            locationClient.stop();
        }
    }
    
    /**
     * Background, enabled flag and text color change together: white text when enabled, the
     * c_e1782e color when disabled.
     */
    private void setLoginButtonState(Button btn, boolean enabled, int background) {
        btn.setBackgroundResource(background);
        btn.setEnabled(enabled);
        if(enabled){
        	btn.setTextColor(getResources().getColor(R.color.white));
        }else{
        	btn.setTextColor(getResources().getColor(R.color.c_e1782e));
        }
    }

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String account = accountEdit.getEditText().getText().toString().trim();
		String password = passwordEdit.getEditText().getText().toString().trim();
		if (account.length()!=0&&password.length()!=0) {
			setLoginButtonState(loginButton, true, R.drawable.btn_common_selector);
		} else {
			setLoginButtonState(loginButton, false, R.drawable.btn_gray_normal);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		String city = location.getCity();
		// Overwrites "city" on each fix, which happens roughly every 60 seconds while the client
		// runs.
		PrefsUtils.putString(getActivity(), "city", city);
	}
}
