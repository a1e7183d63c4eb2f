/*
 * Handles both registering a new account and binding an existing one, chosen by the "bind" intent
 * extra, which switches the title and which submit button is visible. The three input fields feed
 * afterTextChanged, which enables the send-code and submit buttons. A successful send-code
 * response starts a one-second Timer whose ticks are posted to the handler to run the resend
 * countdown. Both the register request and the bind request (submitLogin) end in saveLoginState on
 * success. saveLoginState persists the session and preferences, then picks the next screen from
 * the routing extras read in intView. Pressing back always clears the stored login and third-party
 * authorization first.
 */
package com.prilario.cepin.activity.base;

import com.prilario.cepin.base.DetailLeaderActivity;
import com.prilario.cepin.base.TLoginActivity;
import com.prilario.cepin.base.TRecommendActivity;
import com.prilario.cepin.base.TBaseActivity;
import android.annotation.SuppressLint;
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.prilario.cepin.R;
import com.prilario.cepin.activity.ActivityStack;
import com.prilario.cepin.model.LoginBin;
import com.prilario.cepin.model.Resume;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.volley.request.ApiUrls2;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.analytics.MobclickTracker;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.util.ThrottledClickListener;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.util.ValidateUtil;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.widget.EditTextResumeLeft;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Registered as the TextWatcher of all three input fields, so any edit in any of them re-evaluates
 * every button's state in afterTextChanged.
 */
public class TRegisterBindActivity extends TBaseActivity implements TextWatcher {

	/**
	 * Each field is a composite widget; its inner EditText, reached through getEditText(), holds
	 * the text and receives input type, filters and listeners.
	 */
	EditTextResumeLeft accountInput, codeInput, passwordInput;
	Button sendCodeButton;
	/**
	 * Length of the resend countdown in seconds; countdownSeconds is reset to this value when a
	 * countdown ends, so equality with it means no countdown is in progress.
	 */
	public final static int SMS_COUNTDOWN_SECONDS = 60;

	Timer countdownTimer;
	/**
	 * Decremented once per handler tick; afterTextChanged compares it to SMS_COUNTDOWN_SECONDS to
	 * tell whether a countdown is running.
	 */
	public int countdownSeconds = SMS_COUNTDOWN_SECONDS;
	ImageView passwordToggle;
	TimerTask countdownTask;
	Boolean reloadFlag = true;
	/**
	 * Set true only when a send-code request succeeds and false when the countdown reaches zero;
	 * the send-code click checks it so a second code is not requested while counting down.
	 */
	AtomicBoolean countdownRunning = new AtomicBoolean();
	private Button registerButton;
	private Button toBindButton;
	private Button bindAccountButton;
	private String backTarget; // 如果back与back值相同,则跳转到TLoginActivity,否则执行finish操作

	/**
	 * 登录成功后是否直接关闭当前页面
	 */
	private boolean fromThirdPage;
	/**
	 * 是否从测聘网页传值进来
	 */
	private boolean fromCepin;
	/**
	 * Routing extras read in intView and consulted only by saveLoginState to choose the screen
	 * shown after a successful login.
	 */
	private String fragmentName;
	private String toBaseInfo;
	private String pageTitle, pageUrl;
	private String toSpeedCepin;
	private String toAboutActivity;
	private String bindAndLogin;
	private CheckBox agreementCheckBox;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_register_bind);
		// A "bind" extra equal to "bind" selects bind mode; any other value, including a missing
		// extra, gives the register layout.
		String bind = getIntent().getStringExtra("bind");
		if (TextUtils.equals(bind, "bind")) {
			super.setActionbarTitle("绑定测聘网账号");
		} else {
			super.setActionbarTitle("注册");
		}
		backTarget = getIntent().getStringExtra("back");
		// Must be assigned before logoutThirdParty runs on back press, because that method calls
		// deleteOauth on it.
		shareApi = UMShareAPI.get(TRegisterBindActivity.this);
		new MobclickTracker().trackEvent(TRegisterBindActivity.this, "into_bind_new_account");
		intView(bind);
	}

	/**
	 * Wires the buttons and inputs and reads every routing extra, so it must run before any click
	 * or text-change callback can reach saveLoginState.
	 */
	private void intView(String bind) {
		bindAccountButton = (Button) findViewById(R.id.register_btn_bind);
		bindAccountButton.setOnClickListener(clickListener);
		toBindButton = (Button) findViewById(R.id.to_bind);
		toBindButton.setOnClickListener(clickListener);
		registerButton = (Button) findViewById(R.id.register_btn_register);
		sendCodeButton = (Button) findViewById(R.id.register_btn_code);

		// The send-code, register and agreement clicks go through ThrottledClickListener, while
		// the bind and to_bind buttons use clickListener directly.
		sendCodeButton.setOnClickListener(new ThrottledClickListener(clickListener));
		agreementCheckBox = (CheckBox) findViewById(R.id.register_checkbox);

		accountInput = (EditTextResumeLeft) findViewById(R.id.register_et_account);
		// The account field takes numbers only and at most 11 characters, and the code field below
		// is capped at 6.
		accountInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		accountInput.getEditText().setFilters(
				new InputFilter[] { new InputFilter.LengthFilter(11) });
		codeInput = (EditTextResumeLeft) findViewById(R.id.register_et_code);
		codeInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		codeInput.getEditText().setFilters(
				new InputFilter[] { new InputFilter.LengthFilter(6) });
		passwordInput = (EditTextResumeLeft) findViewById(R.id.register_et_pwd);
		passwordToggle = (ImageView) findViewById(R.id.seePassword);
		passwordToggle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The toggle's selected state tracks visibility: selected means the password is
				// shown as plain text, unselected means it is masked.
				if (passwordToggle.isSelected()) {
					passwordToggle.setSelected(false);
					passwordInput.getEditText().setInputType(
							InputType.TYPE_CLASS_TEXT
									| InputType.TYPE_TEXT_VARIATION_PASSWORD);// 隐藏密码
				} else {
					passwordToggle.setSelected(true);
					passwordInput.getEditText().setInputType(
							InputType.TYPE_CLASS_TEXT
									| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);// 显示密码
				}
			}
		});

		// 密码默认以隐藏方式输入
		passwordInput.getEditText().setInputType(129);
		codeInput.getEditText().addTextChangedListener(this);
		accountInput.getEditText().addTextChangedListener(this);
		passwordInput.getEditText().addTextChangedListener(this);

		// The register button starts disabled and is enabled only once all three fields are
		// non-empty or a code has been sent.
		registerButton.setEnabled(false);
		registerButton
				.setOnClickListener(new ThrottledClickListener(clickListener));
		findViewById(R.id.user_agreement).setOnClickListener(
				new ThrottledClickListener(clickListener));
		// In bind mode the register button is hidden and the bind button shown, so only
		// submitLogin can be triggered as a submit.
		if (TextUtils.equals(bind, "bind")) {
			toBindButton.setVisibility(View.GONE);
			bindAccountButton.setVisibility(View.VISIBLE);
			registerButton.setVisibility(View.GONE);
		}
		fromThirdPage = getIntent().getBooleanExtra("isThirdPage", false);
		fromCepin = getIntent().getBooleanExtra("isCepin", false);
		fragmentName = getIntent().getStringExtra("fragment");
		toBaseInfo = getIntent().getStringExtra("toBaseInfo");
		toSpeedCepin = getIntent().getStringExtra("toSpeedCepin");
		toAboutActivity = getIntent().getStringExtra("toAboutActivity");
		pageTitle = getIntent().getStringExtra("title");
		pageUrl = getIntent().getStringExtra("url");
		bindAndLogin = getIntent().getStringExtra("bindAndLogin");
		LayoutUtils.initRootView((ViewGroup) findViewById(R.id.root));
	}

	/**
	 * Used by afterTextChanged to switch a button between its enabled and disabled looks; only the
	 * background resource and the enabled flag are applied.
	 */
	private void setButtonState(Button button, boolean enabled, int textColor,
			int ResId) {
		button.setBackgroundResource(ResId);
		button.setEnabled(enabled);
	}

	/**
	 * Reads the UMENG_CHANNEL value from this application's manifest meta-data.
	 */
	private String getUmengChannel() {
		ApplicationInfo appInfo = null;
		String mUmengChanel = null;
		try {
			appInfo = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		mUmengChanel = appInfo.metaData.getString("UMENG_CHANNEL");
		return mUmengChanel;

	}

	/**
	 * Submits the bind request. Checks run in a fixed order and only the first failure is shown:
	 * empty account, empty password, account that is neither a mobile nor an email, password
	 * length outside 6 to 16, unchecked agreement. For example, a 5-character password with a
	 * valid mobile stops at the length check. All values are trimmed before checking and sending.
	 */
	final void submitLogin() {

		final String account = accountInput.getEditText().getText().toString()
				.trim();
		final String psw = passwordInput.getEditText().getText().toString().trim();
		final String verifycode = codeInput.getEditText().getText().toString().trim();

		if (TextUtils.isEmpty(account)) {
			showTipDialog("请输入帐号");
		} else if (TextUtils.isEmpty(psw)) {
			showTipDialog("请输入密码");
		} else if (!ValidateUtil.isMobile(account) && !ValidateUtil.isEmail(account)) {
			showTipDialog("账号输入错误");
		} else if (psw.length() < 6 || psw.length() > 16) {
			showTipDialog("请输入6-16位密码,字母区分大小写");
		} else if (!agreementCheckBox.isChecked()) {
			showTipDialog("注册请同意<<测聘网用户协议>>");
		} else {
			// The loading dialog opened here is closed in onResponse before the result is
			// examined, so it closes on both success and failure replies.
			showCancelableLoadingDialog(this, "正在登录...");
			ResponseListener<ReturnData<LoginBin>> requestResumes = new ResponseListener<ReturnData<LoginBin>>(
					ReturnData.class, LoginBin.class);
			GsonRequest<ReturnData<LoginBin>> loginRequst = new GsonRequest<ReturnData<LoginBin>>(this,
					Request.Method.POST, requestResumes) {
				@Override
				public String getUrl() {
					return ApiUrls2.getBindAccountUrl();
				}

				@Override
				public void onResponse(ReturnData<LoginBin> returnData) {
					cancelLoadingDialog();
					if (returnData.getReturnFlag() == ReturnData.SUCCESS) {
						// Both social arguments are empty here, so no platform is saved and
						// photoUrl is not replaced by an open id.
						saveLoginState(returnData.getData(), account, psw,
								"", "");
					} else {
						showTipDialog(returnData.getErrorMessage());
					}
				}

				@Override
				protected Map<String, String> getParams()
						throws AuthFailureError {

					// Sent as POST form parameters; this bind request uses the key "verifycode",
					// while the register request uses "verifyCode".
					Map<String, String> headers = new HashMap<String, String>();
					headers.put("name", account);
					headers.put("password", psw);
					headers.put("verifycode", verifycode);
					return headers;
				}
			};
			RequestManager.addRequest(loginRequst, this);
		}
	}

	/**
	 * Persists the logged-in user and then navigates. If the server returned no LoginBin, the
	 * "loginBean" intent extra is used instead; if that is also null, the session save is skipped,
	 * but the preferences and navigation below still run.
	 */
	private void saveLoginState(LoginBin bean, String name, String psw,
			String open_id, String platform) {
		if (bean == null) {
			LoginBin bean2 = (LoginBin) getIntent()
					.getSerializableExtra("loginBean");
			bean = bean2;
		}

		if (bean != null) {
			// Also stores the user id in the inherited sessionToken field.
			String userId = sessionToken = bean.getUserId();
			String userName = bean.getUserName();
			String realName = bean.getRealName();
			String tokenId = bean.getTokenId();
			int expiresIn = bean.getExpiresIn();
			String photoUrl = bean.getPhotoUrl();
			String describe = bean.getPersonalitySignature();
			String loginTime = bean.getLastActiveTime();
			String moblie = bean.getMoblie();
			String email = bean.getEmail();// 获取存在后台的邮箱地址
			if (!TextUtils.isEmpty(email)) {
				PrefsUtils.putString(TRegisterBindActivity.this, "hasbingEmail", email);// 保存邮箱
			} else {
				PrefsUtils.putString(TRegisterBindActivity.this, "hasbingEmail", "");// 保存邮箱
			}
			UserInfo userInfo = new UserInfo();
			userInfo.setUserId(userId);
			userInfo.setUserName(userName);
			userInfo.setRealName(realName);
			userInfo.setTokenId(tokenId);
			userInfo.setExpiresIn(expiresIn);
			userInfo.setLastActiveTime(loginTime);
			// When the server gives no photo URL, the open_id argument is stored as the photo URL
			// instead.
			if (TextUtils.isEmpty(photoUrl)) {
				userInfo.setPhotoUrl(open_id);
			} else {
				userInfo.setPhotoUrl(photoUrl);
			}

			userInfo.setPersonalitySignature(describe);
			userInfo.setHasEmailVerify(bean.isIsHasEmailVerify());
			new SessionManager().saveUserInfo(TRegisterBindActivity.this, userInfo);
		}
		new MobclickTracker().trackEvent(TRegisterBindActivity.this, "login_succeed");
		if (!TextUtils.isEmpty(platform)) {
			PrefsUtils.putString(TRegisterBindActivity.this, "platform", platform);
		}
		// 判断账号是否是邮箱
		if (name.contains("@")) {
			PrefsUtils.putString(TRegisterBindActivity.this, "email", name);
		} else {
			PrefsUtils
					.putString(TRegisterBindActivity.this, "email", "");
		}

		// The account and password are remembered only when the account name is non-empty.
		if (!TextUtils.isEmpty(name)) {
			PrefsUtils.putString(TRegisterBindActivity.this,
					"user_account", name);
			PrefsUtils.putString(TRegisterBindActivity.this, "user_password",
					psw);
		}

		PrefsUtils.putBoolean(TRegisterBindActivity.this, "is_logined", true);// 保存登录成功的状态

		// Navigation checks run in a fixed order and only the first match acts: push bundle, then
		// fromThirdPage, fragment, toBaseInfo, toSpeedCepin, toAboutActivity, bindAndLogin,
		// page_from, and finally the default.
		if (getIntent().hasExtra("PushMessageBundle")) { // 推送对应的页面
			Intent intent = new Intent(TRegisterBindActivity.this,
					TRecommendActivity.class);

			intent.putExtra("PushMessageBundle",
					getIntent().getBundleExtra("PushMessageBundle"));
			startActivity(intent);
			ActivityStack.finishAll();
		} else {
			if (fromThirdPage) {
				finish();
			} else if (!TextUtils.isEmpty(fragmentName)) {
				// The fragment name is passed inside a bundle under the "PushMessageBundle" key,
				// the same key a real push bundle uses, so TRecommendActivity receives it the same
				// way.
				Intent intent = new Intent(TRegisterBindActivity.this,
						TRecommendActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("fragmentName", fragmentName);
				intent.putExtra("PushMessageBundle", bundle);
				startActivity(intent);
				ActivityStack.finishAll();
			} else if (!TextUtils.isEmpty(toBaseInfo)) {
				Intent intent = new Intent(TRegisterBindActivity.this,
						TRecommendActivity.class);
				// The "tag" extra values "3", "4" and "6" select TRecommendActivity destinations;
				// toSpeedCepin also forwards the page title and URL read in intView.
				intent.putExtra("tag", "3");
				startActivity(intent);
				ActivityStack.finishAll();
			} else if (!TextUtils.isEmpty(toSpeedCepin)) {
				Intent intent = new Intent(TRegisterBindActivity.this,
						TRecommendActivity.class);
				intent.putExtra("tag", "4");
				intent.putExtra("title", pageTitle);
				intent.putExtra("url", pageUrl);
				startActivity(intent);
				ActivityStack.finishAll();
			} else if (!TextUtils.isEmpty(toAboutActivity)) {
				Intent intent = new Intent(TRegisterBindActivity.this,
						TRecommendActivity.class);
				intent.putExtra("tag", "6");
				startActivity(intent);
				ActivityStack.finishAll();
			} else if(!TextUtils.isEmpty(bindAndLogin)){
				Intent intent = new Intent(TRegisterBindActivity.this,
						TRecommendActivity.class);
				startActivity(intent);
				ActivityStack.finishAll();
			}
			else if (getIntent().hasExtra("page_from")) {
				if ("home"
						.equals(getIntent().getStringExtra(
								"page_from"))) {
					// For example, resumeCount 2 fetches the resume through loadResume before
					// leaving, while resumeCount 0 opens DetailLeaderActivity with every original
					// extra copied over.
					if (bean != null && bean.getResumeCount() > 0) {
						loadResume();
					} else {
						Intent intent = new Intent(TRegisterBindActivity.this,
								DetailLeaderActivity.class);
						intent.putExtras(getIntent().getExtras());
						startActivity(intent);
						finish();
					}
				} else if ("PostDetail".equals(getIntent().getStringExtra(
						"page_from"))) {
					if (bean != null && bean.getResumeCount() > 0) {
						Intent intent = new Intent(TRegisterBindActivity.this,
								TRecommendActivity.class);
						Bundle bundle = new Bundle();
						// Asks TRecommendActivity to open the post-details screen for the
						// forwarded postId, using the same bundle format as a push message.
						bundle.putString("activityName",
								"com.prilario.cepin.activity.base.TPostDetailsActivity");
						bundle.putString("postId",
								getIntent().getStringExtra("postId"));
						intent.putExtra("PushMessageBundle", bundle);
						startActivity(intent);
						ActivityStack.finishAll();
					} else {
						Intent intent = new Intent(TRegisterBindActivity.this,
								DetailLeaderActivity.class);
						intent.putExtras(getIntent().getExtras());
						startActivity(intent);
						finish();
					}
				} else if ("home_register".equals(getIntent().getStringExtra(
						"page_from"))) {
					if (bean != null && bean.getResumeCount() > 0) {
						Intent intent = new Intent(TRegisterBindActivity.this,
								DetailLeaderActivity.class);
						startActivity(intent);
						ActivityStack.finishAll();
					} else {
						Intent intent = new Intent(TRegisterBindActivity.this,
								DetailLeaderActivity.class);
						intent.putExtras(getIntent().getExtras());
						startActivity(intent);
						finish();
					}
				}
			} else {
				// Default route when no routing extra matched: users with at least one resume go
				// to TRecommendActivity, others to DetailLeaderActivity, and the whole activity
				// stack is finished either way.
				if (bean != null && bean.getResumeCount() > 0) {
					Intent intent = new Intent(TRegisterBindActivity.this,
							TRecommendActivity.class);
					startActivity(intent);
					ActivityStack.finishAll();
				} else {
					Intent intent = new Intent(TRegisterBindActivity.this,
							DetailLeaderActivity.class);// 推荐填简历
					startActivity(intent);
					ActivityStack.finishAll();
				}
			}
		}
	}

	/**
	 * Fetches the user's resume with a GET request. It reads userId and tokenId from
	 * SessionManager, so it depends on saveLoginState having saved the user info just before it is
	 * called.
	 */
	private void loadResume() {
		ResponseListener<ReturnData<Resume>> requestResumes = new ResponseListener<ReturnData<Resume>>(
				ReturnData.class, Resume.class);
		GsonRequest<ReturnData<Resume>> loginRequst = new GsonRequest<ReturnData<Resume>>(this,
				Request.Method.GET, requestResumes) {
			@Override
			public String getUrl() {
				UserInfo user = new SessionManager().getUserInfo(TRegisterBindActivity.this);
				Map<String, String> params = new HashMap<String, String>();
				params.put("userId", user.getUserId());
				params.put("tokenId", user.getTokenId());
				return buildUrl(ApiUrls.getResumeInfoUrl(), params);
			}

			@Override
			public void onResponse(ReturnData<Resume> returnData) {
				// A successful reply opens TRecommendActivity and clears the stack; any other
				// reply opens DetailLeaderActivity with this activity's original extras.
				if (returnData.getReturnFlag() == ReturnData.SUCCESS) {// 简历下载成功
					startActivity(new Intent(
							TRegisterBindActivity.this,
							TRecommendActivity.class));
					TRegisterBindActivity.this.finish();
					ActivityStack.finishAll();
				} else {
					Intent intent = new Intent(
							TRegisterBindActivity.this,
							DetailLeaderActivity.class);
					intent.putExtras(getIntent().getExtras());
					startActivity(intent);
					TRegisterBindActivity.this.finish();
				}

			}
		};
		RequestManager.addRequest(loginRequst, this);
	}

	// 保存账户类型（邮箱，手机，昵称登录）
	protected void saveAccountType() {
		PrefsUtils.remove(TRegisterBindActivity.this, "user_account");
		PrefsUtils.remove(TRegisterBindActivity.this, "user_password");
		PrefsUtils.remove(TRegisterBindActivity.this, "mobile");
		PrefsUtils.remove(TRegisterBindActivity.this, "email");
		String userName = accountInput.getEditText().getText().toString();
		if (userName.endsWith("com") || userName.endsWith("cn")) {
			// email
			PrefsUtils.putString(TRegisterBindActivity.this, "email", userName);
		} else {
			// mobile
			PrefsUtils.putString(TRegisterBindActivity.this, "mobile", userName);
		}
	}

	/**
	 * Requests an SMS code for the trimmed mobile number. Only a successful reply starts the
	 * countdown; a failure shows the server message and leaves countdownSeconds at its full value,
	 * so the next edit can re-enable the send button.
	 */
	final void sendVerifyCode(final String mobile) {
		ResponseListener<ReturnData<String>> codeRequest = new ResponseListener<ReturnData<String>>(
				ReturnData.class, String.class);
		GsonRequest<ReturnData<String>> loginRequst = new GsonRequest<ReturnData<String>>(this,
				Request.Method.POST, codeRequest) {
			@Override
			public String getUrl() {
				return ApiUrls2.getSendRegisterBindCodeUrl();
			}

			@Override
			public void onResponse(ReturnData<String> returnData) {
				if (returnData.getReturnFlag() == ReturnData.SUCCESS) {
					// Once a code has been sent, the register button is enabled even before all
					// fields are filled; the handler disables it again when the countdown ends.
					registerButton.setEnabled(true);
					// Any earlier timer is cancelled before a new one is created, so only one
					// countdown ever ticks. The new Timer is a daemon and fires every 1000 ms,
					// starting after 1000 ms.
					if (countdownTimer != null) {
						countdownTimer.cancel();
					}
					countdownTimer = new Timer(true);
					countdownTask = new CountdownTask();
					countdownRunning.set(true);
					countdownTimer.schedule(countdownTask, 1000, 1000);
				} else {
					showTipDialog(returnData.getErrorMessage());
				}

			}

			@Override
			protected Map<String, String> getParams()
					throws AuthFailureError {

				Map<String, String> headers = new HashMap<String, String>();
				headers.put("name", mobile.trim());
				return headers;
			}
		};
		RequestManager.addRequest(loginRequst, this);
	}

	/**
	 * Dispatches clicks by view id. For the send-code button, the button is disabled and greyed
	 * before the request, and no request is made while countdownRunning is true.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.register_btn_code:
				final String mobile = accountInput.getEditText().getText()
						.toString();
				if (TextUtils.isEmpty(mobile)) {
					showErrorDialog(TRegisterBindActivity.this, "手机号码不能为空");
				} else if (!ValidateUtil.isMobile(mobile)) {
					showErrorDialog(TRegisterBindActivity.this,
							"手机号码格式不正确");
				} else if (!countdownRunning.get()) {
					((Button) v).setEnabled(false);
					((Button) v).setTextColor(getResources().getColor(
							R.color.c_404040));
					sendVerifyCode(mobile);
				}
				break;
			case R.id.register_btn_bind:
				submitLogin();
				break;
			case R.id.to_bind:
				finish();
				break;
			// Validation order for registering: empty account, non-mobile account, empty code,
			// empty password, password length outside 6 to 16, unchecked agreement. Unlike
			// submitLogin, email accounts are rejected here and the account and password are not
			// trimmed.
			case R.id.register_btn_register:// 注册并登录功能
				final String account = accountInput.getEditText().getText()
						.toString();
				String verifyCodeStr = codeInput.getEditText().getText()
						.toString();
				final String password = passwordInput.getEditText().getText()
						.toString();
				if (TextUtils.isEmpty(account)) {
					showErrorDialog(TRegisterBindActivity.this,
							"请填写手机号码");
				} else if (!ValidateUtil.isMobile(account)) {
					showErrorDialog(TRegisterBindActivity.this,
							"手机号码格式不正确");
				} else if (TextUtils.isEmpty(verifyCodeStr)) {
					showErrorDialog(TRegisterBindActivity.this, "验证码不能为空");
				} else if (TextUtils.isEmpty(password)) {
					showErrorDialog(TRegisterBindActivity.this, "密码不能为空");
				} else if (password.length() < 6 || password.length() > 16) {
					showErrorDialog(TRegisterBindActivity.this,
							"请输入6-16位密码,字母区分大小写");
				} else if (!agreementCheckBox.isChecked()) {
					showTipDialog("注册请同意<<测聘网用户协议>>");
				} else {
					showCancelableLoadingDialog(TRegisterBindActivity.this,
							"正在注册...");
					ResponseListener<ReturnData<LoginBin>> requestResumes = new ResponseListener<ReturnData<LoginBin>>(
							ReturnData.class, LoginBin.class);
					GsonRequest<ReturnData<LoginBin>> registerRequest = new GsonRequest<ReturnData<LoginBin>>(
							TRegisterBindActivity.this, Request.Method.POST,
							requestResumes) {
						@Override
						public String getUrl() {
							return ApiUrls2.getRegisterAndBindUrl();
						}

						@Override
						public void onResponse(
								ReturnData<LoginBin> returnData) {
							cancelLoadingDialog();
							if (returnData.getReturnFlag() == ReturnData.SUCCESS) {
								LoginBin loginBin = returnData
										.getData();
								// The registration event is recorded first; saveLoginState then
								// also records login_succeed, so one registration produces both
								// events.
								new MobclickTracker().trackEvent(TRegisterBindActivity.this, "register_succeed");
								saveLoginState(loginBin, account,
										password, "", "");
							} else {
								showErrorDialog(
										TRegisterBindActivity.this,
										returnData.getErrorMessage());
							}
						}

						@Override
						protected Map<String, String> getParams()
								throws AuthFailureError {

							Map<String, String> headers = new HashMap<String, String>();
							headers.put("name", account);
							headers.put("password", password);
							// The code is read from the field again and trimmed when the
							// parameters are built, not taken from the value checked above.
							headers.put("verifyCode", codeInput.getEditText()
									.getText().toString().trim());
							return headers;
						}
					};
					RequestManager.addRequest(registerRequest, TRegisterBindActivity.this);
				}
				break;
			}
		}
	};
	
	/**
	 * Runs on the Timer's background thread and only posts message 0, so every view change happens
	 * in the handler.
	 */
	class CountdownTask extends TimerTask {
		@Override
		public void run() {
			handler.sendEmptyMessage(0);
		}
	}

	// 每秒刷新一次验证码按钮的倒计时，结束后恢复按钮
	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Starting from 60, the first tick shows 59 seconds; on the sixtieth tick the
				// count reaches 0, the timer stops, the count resets to 60 and the button reads
				// "重新获取" again.
				countdownSeconds--;
				sendCodeButton.setText("重新获取(" + (countdownSeconds) + "秒)");
				sendCodeButton.setEnabled(false);
				if (countdownSeconds == 0) {
					countdownTimer.cancel();
					countdownRunning.set(false);
					countdownSeconds = SMS_COUNTDOWN_SECONDS;
					// A finished countdown disables the register button again, so a fresh code
					// must be requested.
					registerButton.setEnabled(false);
					sendCodeButton.setVisibility(View.VISIBLE);
					sendCodeButton.setText("重新获取");
					sendCodeButton.setEnabled(true);
					sendCodeButton
							.setBackgroundResource(R.drawable.btn_green_selector_new);
					sendCodeButton.setTextColor(getResources().getColor(
							R.color.white));
				}
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Requests were added with this activity as the second argument of addRequest, and
		// cancelAll is called with the same argument.
		RequestManager.cancelAll(this);
	}

	@Override
	public void afterTextChanged(Editable arg0) {
		String accountInputStr = accountInput.getEditText().getText()
				.toString().trim();
		String codeInputStr = codeInput.getEditText().getText().toString()
				.trim();
		String passwordInputStr = passwordInput.getEditText().getText()
				.toString().trim();

		// With a non-empty account, the send button is re-enabled only when countdownSeconds is at
		// its full value. A countdown therefore keeps it disabled, and an empty account always
		// greys it out.
		if (!TextUtils.isEmpty(accountInputStr)) {
			if (!sendCodeButton.isEnabled()) {
				if (countdownSeconds == SMS_COUNTDOWN_SECONDS) {
					setButtonState(sendCodeButton, true, getResources()
							.getColor(R.color.white),
							R.drawable.btn_green_selector_new);
				}
			}
		} else {
			setButtonState(sendCodeButton, false,
					getResources().getColor(R.color.c_404040),
					R.drawable.btn_gray_selector_new);
		}

		// Both submit buttons are enabled only when account, code and password are all non-empty
		// after trimming; clearing any one disables both.
		if (!TextUtils.isEmpty(accountInputStr)
				&& !TextUtils.isEmpty(codeInputStr)
				&& !TextUtils.isEmpty(passwordInputStr)) {
			if (!registerButton.isEnabled()) {
				setButtonState(registerButton, true,
						getResources().getColor(R.color.white),
						R.drawable.btn_common_selector_new);
			}
			if (!bindAccountButton.isEnabled()) {
				setButtonState(bindAccountButton, true,
						getResources().getColor(R.color.white),
						R.drawable.btn_common_selector_new);
			}
		} else {
			setButtonState(registerButton, false,
					getResources().getColor(R.color.c_e1782e),
					R.drawable.btn_gray_normal_new);
			setButtonState(bindAccountButton, false,
					getResources().getColor(R.color.c_e1782e),
					R.drawable.btn_gray_normal_new);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	private UMShareAPI shareApi = null;

	/**
	 * Passed to deleteOauth in logoutThirdParty; all three callbacks are empty, so the outcome of
	 * the deauthorization is ignored.
	 */
	private UMAuthListener authListener = new UMAuthListener() {
		@Override
		public void onComplete(SHARE_MEDIA platform, int action,
				Map<String, String> data) {

		}

		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
		}
	};

	/**
	 * Logout always runs first, so leaving this screen drops the stored login. A "back" extra
	 * equal to "back" then reopens TLoginActivity and clears the stack; otherwise only this
	 * activity finishes.
	 */
	@Override
	public void onBackPressed() {
		logoutThirdParty();
		if (backTarget != null && TextUtils.equals("back", backTarget)) {
			startActivity(new Intent(TRegisterBindActivity.this,
					TLoginActivity.class));
			ActivityStack.finishAll();
		} else {
			finish();
		}
	}

	/**
	 * Clears the server session, local user info and social authorization, then removes the cached
	 * credentials. getSharePlatform must run before the "platform" preference is removed, because
	 * it reads that preference.
	 */
	private void logoutThirdParty() {
		requestData("",
				PrefsUtils.getString(TRegisterBindActivity.this, "userId", ""),
				PrefsUtils.getString(TRegisterBindActivity.this, "tokenId", ""),
				true, true);
		new SessionManager().clearUserInfo(TRegisterBindActivity.this);
		SHARE_MEDIA sharePlatform = getSharePlatform();
		shareApi.deleteOauth(TRegisterBindActivity.this, sharePlatform,
				authListener);
		PrefsUtils.remove(TRegisterBindActivity.this,
				"user_password");
		PrefsUtils.remove(TRegisterBindActivity.this, "uid");
		PrefsUtils.remove(TRegisterBindActivity.this, "profile_image_url");
		PrefsUtils.remove(TRegisterBindActivity.this, "screen_name");
		PrefsUtils.remove(TRegisterBindActivity.this, "platform");
		PrefsUtils.remove(TRegisterBindActivity.this, "is_logined");
	}

	/**
	 * Maps the stored "platform" preference to a SHARE_MEDIA constant by enum name, so "QQ" gives
	 * SHARE_MEDIA.QQ. An empty or unmatched value returns null.
	 */
	private SHARE_MEDIA getSharePlatform() {
		SHARE_MEDIA _sharePlatform = null;
		String platform = PrefsUtils.getString(TRegisterBindActivity.this, "platform", "");
		if (TextUtils.equals(SHARE_MEDIA.QQ.name(), platform)) {
			_sharePlatform = SHARE_MEDIA.QQ;
		} else if (TextUtils.equals(SHARE_MEDIA.SINA.name(), platform)) {
			_sharePlatform = SHARE_MEDIA.SINA;
		} else if (TextUtils.equals(SHARE_MEDIA.WEIXIN.name(), platform)) {
			_sharePlatform = SHARE_MEDIA.WEIXIN;
		}
		return _sharePlatform;
	}
}
