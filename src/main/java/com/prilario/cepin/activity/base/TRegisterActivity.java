/*
 * Drives the register screen, which also serves as a bind screen when the "bind" extra equals
 * "bind". onCreate wires three input fields to afterTextChanged, which enables the code, register
 * and bind buttons from the current field contents. Clicks go to a shared listener object that
 * calls attemptLogin, attemptRegister or requestVerifyCode, and each sends a typed Volley request
 * whose response listener calls back into this activity. navigateAfterLogin picks the next screen
 * from launch extras read once in onCreate. A Timer-driven CountdownTask posts ticks to handler,
 * and onDestroy cancels requests still tagged with this activity.
 */
package com.prilario.cepin.activity.base;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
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

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilario.cepin.R;
import com.prilario.cepin.activity.ActivityStack;
import com.prilario.cepin.db.cache.dao.CacheDbHelper;
import com.prilario.cepin.db.cache.dao.ChatCacheTable;
import com.prilario.cepin.db.cache.dao.JobCacheTable;
import com.prilario.cepin.model.LoginBin;
import com.prilario.cepin.model.Resume;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.stat.EventTracker;
import com.prilario.cepin.util.ClickDelegate;
import com.prilario.cepin.util.ValidateUtil;
import com.prilario.cepin.util.ViewUtils;
import com.prilario.cepin.volley.TypedRequest;
import com.prilario.cepin.volley.VolleyHelper;
import com.prilario.cepin.widget.EditTextResumeLeft;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class TRegisterActivity extends TBaseActivity implements TextWatcher {

	private CheckBox	agreementCheckBox;
	private Button		bindButton, toBindButton;
	private boolean		fromThirdPage, fromCepin;
	private String		fragmentName;
	private String		toBaseInfo;
	private String		toSpeedCepin, toAboutActivity;
	private String		title;
	private String		url;
	private String		bindAndLogin;
	/** 倒计时初始值 */
	public static final int		COUNTDOWN_TOTAL		= 60;
	/**
	 * Holds COUNTDOWN_TOTAL while no countdown is running; afterTextChanged re-enables the code
	 * button only when this equals 60.
	 */
	public int					countdown			= COUNTDOWN_TOTAL;

	EditTextResumeLeft	codeEdit;
	EditTextResumeLeft	accountEdit;
	EditTextResumeLeft	passwordEdit;
	Button				codeButton;
	Timer				timer;
	TimerTask			countdownTask;
	Boolean				readyFlag			= true;
	ImageView			passwordToggle;

	AtomicBoolean		countdownRunning	= new AtomicBoolean();
	/**
	 * Built during construction, before onCreate runs; CountdownTask sends its ticks here as
	 * message 0.
	 */
	public Handler		handler				= new RegisterHandlerCallback(this);
	private Button		registerButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_register);
		// Bind mode is chosen by exact string match, so a missing or null extra falls through to
		// the register title.
		String bind = getIntent().getStringExtra("bind");
		if(TextUtils.equals(bind, "bind")) {
			super.setActionbarTitle("绑定");
		} else {
			super.setActionbarTitle("注册");
		}
		EventTracker tracker = new EventTracker();
		tracker.trackEvent(this, "into_regist");
		tracker.trackEvent(this, "register_launch");

		bindButton = (Button) findViewById(R.id.register_btn_bind);
		bindButton.setOnClickListener(clickListener);
		toBindButton = (Button) findViewById(R.id.to_bind);
		toBindButton.setOnClickListener(clickListener);

		registerButton = (Button) findViewById(R.id.register_btn_register);

		codeButton = (Button) findViewById(R.id.register_btn_code);
		// The code and register buttons and the agreement link get the listener through
		// ClickDelegate, while both bind buttons use it directly.
		codeButton.setOnClickListener(new ClickDelegate(clickListener));

		agreementCheckBox = (CheckBox) findViewById(R.id.register_checkbox);

		accountEdit = (EditTextResumeLeft) findViewById(R.id.register_et_account);
		// Account entry is limited to digits and at most 11 characters, and the code field below
		// to digits and at most 6.
		accountEdit.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		accountEdit.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });

		codeEdit = (EditTextResumeLeft) findViewById(R.id.register_et_code);
		codeEdit.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		codeEdit.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });

		passwordEdit = (EditTextResumeLeft) findViewById(R.id.register_et_pwd);
		passwordToggle = (ImageView) findViewById(R.id.seePassword);
		passwordToggle.setOnClickListener(new PasswordToggleListener(this));
		passwordEdit.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

		codeEdit.getEditText().addTextChangedListener(this);
		accountEdit.getEditText().addTextChangedListener(this);
		passwordEdit.getEditText().addTextChangedListener(this);
		// Starts disabled; afterTextChanged enables it once the account, code and password fields
		// are all non-empty.
		registerButton.setEnabled(false);
		registerButton.setOnClickListener(new ClickDelegate(clickListener));
		findViewById(R.id.user_agreement).setOnClickListener(new ClickDelegate(clickListener));

		// In bind mode the register button is removed from layout and both bind buttons are shown
		// in its place.
		if(TextUtils.equals(bind, "bind")) {
			toBindButton.setVisibility(View.VISIBLE);
			bindButton.setVisibility(View.VISIBLE);
			registerButton.setVisibility(View.GONE);
		}
		
		// 启动参数
		fromThirdPage = getIntent().getBooleanExtra("isThirdPage", false);
		fromCepin = getIntent().getBooleanExtra("isCepin", false);
		fragmentName = getIntent().getStringExtra("fragment");
		toBaseInfo = getIntent().getStringExtra("toBaseInfo");
		toSpeedCepin = getIntent().getStringExtra("toSpeedCepin");
		toAboutActivity = getIntent().getStringExtra("toAboutActivity");
		title = getIntent().getStringExtra("title");
		url = getIntent().getStringExtra("url");
		bindAndLogin = getIntent().getStringExtra("bindAndLogin");
		
		ViewUtils.setupViewGroup((ViewGroup) findViewById(R.id.root));
	}

	/**
	 * Applies the background drawable and enabled state; the color argument is not used in the
	 * body.
	 */
	private void styleButton(Button button, boolean enabled, int color, int drawable) {
		button.setBackgroundResource(drawable);
		button.setEnabled(enabled);
	}

	/**
	 * Reads the "UMENG_CHANNEL" entry from this package's manifest meta-data; attemptRegister
	 * sends it with the registration.
	 */
	private String getUmengChannel() {
		ApplicationInfo applicationInfo = null;
		try {
			applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String channel = applicationInfo.metaData.getString("UMENG_CHANNEL");
		return channel;
	}

	/**
	 * An instance field initializer runs at construction, so this listener already exists when
	 * onCreate wires it to the buttons.
	 */
	private View.OnClickListener	clickListener	= new RegisterClickListener(this);

	// 登录
	final void attemptLogin() {
		// All three inputs are trimmed first, so a password with surrounding spaces is measured
		// without them.
		String mobile = accountEdit.getEditText().getText().toString().trim();
		String pwdinput = passwordEdit.getEditText().getText().toString().trim();
		String code = codeEdit.getEditText().getText().toString().trim();
		
		// Checks run in order and only the first failure is shown; an account of "abc" with
		// password "secret" passes the empty checks but fails the email-or-mobile check.
		if(TextUtils.isEmpty(mobile)) {
			showTipDialog("请输入正确的11位手机号码");
		} else if(TextUtils.isEmpty(pwdinput)) {
			showTipDialog("请输入密码");
		} else if(!(ValidateUtil.isEmail(mobile) || ValidateUtil.isMobile(mobile))) {
			showTipDialog("账号输入错误");
		} else if(!(pwdinput.length() >= 6 && pwdinput.length() <= 16)) {
			showTipDialog("请输入6-16位密码,字母区分大小写");
		} else {
			showCancelableLoadingDialog(this, "正在登陆...");
			TypedRequest request = new TypedRequest(ReturnData.class, LoginBin.class);
			// The verification code is forwarded too, although this method does not check it.
			VolleyHelper.addRequest(new LoginResponseListener(this, this, 1, request, mobile, pwdinput, code), this);
		}
	}

	/**
	 * Clears the chat, job and general cache tables plus the image loader's disk and memory
	 * caches, then broadcasts the clear-cache action for receivers elsewhere; it returns true in
	 * every case that completes.
	 */
	final boolean clearCache() {
		new ChatCacheTable(this).clear();
		new JobCacheTable(this).clear();
		new CacheDbHelper(this).clear();
		ImageLoader.getInstance().clearDiscCache();
		ImageLoader.getInstance().clearMemoryCache();
		sendBroadcast(new Intent("com.tablebase.com_clear_cache"));
		return true;
	}

	// 注册
	final void attemptRegister() {
		String mobile = accountEdit.getEditText().getText().toString().trim();
		String code = codeEdit.getEditText().getText().toString().trim();
		String password = passwordEdit.getEditText().getText().toString().trim();
		// The channel is read before validation, so it is looked up even when the form is
		// rejected.
		String channel = getUmengChannel();
		// error stays empty only on the success path, which returns early, so showTipDialog is
		// reached only with one of the four messages.
		String error = "";
		if(!ValidateUtil.isMobile(mobile)) {
			error = "请输入正确的11位手机号码";
		} else if(TextUtils.isEmpty(code)) {
			error = "验证码输入错误";
		} else if(!ValidateUtil.isPassword(password)) {
			error = "请输入6-16位密码,字母区分大小写";
		} else if(!agreementCheckBox.isChecked()) {
			error = "注册请同意<<样例站用户协议>>";
		} else {
			showCancelableLoadingDialog(this, "正在注册...");
			TypedRequest request = new TypedRequest(ReturnData.class, LoginBin.class);
			// The request is tagged with this activity, which lets onDestroy cancel it.
			VolleyHelper.addRequest(new RegisterResponseListener(this, this, 1, request, mobile, channel, code, password), this);
			return;
		}
		showTipDialog(error);
	}

	/**
	 * 注册或登陆成功后的跳转，根据来路的不同选择不同的页面
	 */
	private void navigateAfterLogin(LoginBin data, String account, String password) {
		// Branches are tested in priority order and the first match wins: a push bundle beats the
		// third-page flag, which beats the fragment, base-info, speed-test, about and
		// bind-and-login extras, then page_from, then the resume count.
		if(getIntent().hasExtra("PushMessageBundle")) {
			// 推送消息
			Intent intent = new Intent(TRegisterActivity.this, TRecommendActivity.class);
			intent.putExtra("PushMessageBundle", getIntent().getBundleExtra("PushMessageBundle"));
			startActivity(intent);
			// Most branches start TRecommendActivity and then clear the whole activity stack, so
			// back navigation cannot return here.
			ActivityStack.finishAll();
		} else if(fromThirdPage) {
			finish();
		} else if(!TextUtils.isEmpty(fragmentName)) {
			Intent intent = new Intent(TRegisterActivity.this, TRecommendActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("fragmentName", fragmentName);
			intent.putExtra("PushMessageBundle", bundle);
			startActivity(intent);
			ActivityStack.finishAll();
		} else if (!TextUtils.isEmpty(toBaseInfo)) {
			Intent intent = new Intent(TRegisterActivity.this, TRecommendActivity.class);
			// The "tag" extra selects a target inside TRecommendActivity: "3" for base info, "4"
			// for the speed page with title and url, "6" for about.
			intent.putExtra("tag", "3");
			startActivity(intent);
			ActivityStack.finishAll();
		} else if (!TextUtils.isEmpty(toSpeedCepin)) {
			Intent intent = new Intent(TRegisterActivity.this, TRecommendActivity.class);
			intent.putExtra("tag", "4");
			intent.putExtra("title", title);
			intent.putExtra("url", url);
			startActivity(intent);
			ActivityStack.finishAll();
		} else if (!TextUtils.isEmpty(toAboutActivity)) {
			Intent intent = new Intent(TRegisterActivity.this, TRecommendActivity.class);
			intent.putExtra("tag", "6");//关于
			startActivity(intent);
			ActivityStack.finishAll();
		} else if (!TextUtils.isEmpty(bindAndLogin)) {
			Intent intent = new Intent(this, TRecommendActivity.class);//绑定并登录
			startActivity(intent);
			ActivityStack.finishAll();
		} else if (getIntent().hasExtra("page_from")) {
			if ("home".equals(getIntent().getStringExtra("page_from"))) {
				if (data.getResumeCount() > 0) {
					// With at least one resume, the home path first loads it through fetchResume
					// and the response listener decides what follows.
					fetchResume();
				} else {
					Intent intent = new Intent(this, DetailLeaderActivity.class);
					// The original launch extras are copied to the next screen so it receives the
					// same context this one was started with.
					intent.putExtras(getIntent().getExtras());
					startActivity(intent);
					finish();
				}
			} else if ("PostDetail".equals(getIntent().getStringExtra("page_from"))) {
				if (data.getResumeCount() > 0) {
					Intent intent = new Intent(this, TPostDetailsActivity.class);
					intent.putExtras(getIntent().getExtras());
					startActivity(intent);
					finish();
				} else {
					Intent intent = new Intent(this, DetailLeaderActivity.class);
					intent.putExtras(getIntent().getExtras());
					startActivity(intent);
					finish();
				}
			} else if ("home_register".equals(getIntent().getStringExtra("page_from"))) {
				if (data.getResumeCount() > 0) {
					startActivity(new Intent(this, DetailLeaderActivity.class));
					ActivityStack.finishAll();
				} else {
					Intent intent = new Intent(this, DetailLeaderActivity.class);
					intent.putExtras(getIntent().getExtras());
					startActivity(intent);
					finish();
				}
			}
		} else if (data.getResumeCount() > 0) {
			startActivity(new Intent(this, TRecommendActivity.class));
			ActivityStack.finishAll();
		} else {
			startActivity(new Intent(this, DetailLeaderActivity.class));
			ActivityStack.finishAll();
		}
	}

	private void fetchResume() {
		TypedRequest request = new TypedRequest(ReturnData.class, Resume.class);
		// Unlike the login, register and code requests, this one passes 0 as the listener's third
		// argument.
		VolleyHelper.addRequest(new ResumeResponseListener(this, this, 0, request), this);
	}

	final void requestVerifyCode(String mobile) {
		TypedRequest request = new TypedRequest(ReturnData.class, String.class);
		// The response is typed as ReturnData wrapping a String, and the mobile number is passed
		// along for the listener.
		VolleyHelper.addRequest(new CodeResponseListener(this, this, 1, request, mobile), this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels requests that were added with this activity as their second argument, so no
		// response listener acts on a destroyed screen.
		VolleyHelper.cancelAll((Object) this);
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Every edit re-reads all three fields, so the result does not depend on which field
		// changed.
		String mobile = accountEdit.getEditText().getText().toString().trim();
		String code = codeEdit.getEditText().getText().toString().trim();
		String pwdinput = passwordEdit.getEditText().getText().toString().trim();
		if(!TextUtils.isEmpty(mobile)) {
			// A non-empty account enables the code button only when it is disabled and no
			// countdown is in progress; mid-countdown the button stays as it is.
			if(!codeButton.isEnabled() && countdown == 60) {
				styleButton(codeButton, true, getResources().getColor(R.color.white), R.drawable.btn_green_selector_new);
			}
		} else {
			styleButton(codeButton, false, getResources().getColor(R.color.c_404040), R.drawable.btn_gray_selector_new);
		}
		// Register and bind are enabled together only when all three fields are non-empty, e.g.
		// account "138", empty code and password "abc" leaves both disabled.
		if(!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(pwdinput)) {
			if(!registerButton.isEnabled()) {
				styleButton(registerButton, true, getResources().getColor(R.color.white), R.drawable.btn_common_selector_new);
			}
			if(!bindButton.isEnabled()) {
				styleButton(bindButton, true, getResources().getColor(R.color.white), R.drawable.btn_common_selector_new);
			}
		} else {
			styleButton(registerButton, false, getResources().getColor(R.color.c_e1782e), R.drawable.btn_gray_normal_new);
			styleButton(bindButton, false, getResources().getColor(R.color.c_e1782e), R.drawable.btn_gray_normal_new);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * Timer tasks run off the UI thread, so each tick only posts message 0 to handler instead of
	 * touching views.
	 */
	class CountdownTask extends TimerTask {
		@Override
		public void run() {
			TRegisterActivity.this.handler.sendEmptyMessage(0);
		}
	}
}
