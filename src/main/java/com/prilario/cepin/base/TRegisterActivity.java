/*
 * Registration screen that collects a mobile number, an SMS code, a password and an agreement
 * checkbox, then sends a RegisterRequest whose result is parsed as ReturnData with a LoginBin. The
 * code button, the register button and the agreement link share one RegisterClickListener, each
 * behind its own ThrottledClickListener. afterTextChanged runs on every edit of the three fields
 * and toggles both buttons. A countdown value that starts at 60, together with a TimerTask that
 * posts to a main-thread Handler, decides when the code button may be enabled again. Requests are
 * tagged with the activity and cancelled in onDestroy.
 */
package com.prilario.cepin.base;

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

import com.prilario.cepin.R;
import com.prilario.cepin.analytics.MobclickTracker;
import com.prilario.cepin.model.LoginBin;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.util.ValidateUtil;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.util.ThrottledClickListener;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.widget.EditTextHorizontal;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class TRegisterActivity extends TBaseActivity implements TextWatcher {

	Button codeButton;

	EditTextHorizontal pwdEdit;

	public static final int COUNTDOWN_SECONDS = 60;
	/**
	 * afterTextChanged treats exactly COUNTDOWN_SECONDS as "no countdown running"; any other value
	 * stops typing from re-enabling the code button.
	 */
	public int countdown = COUNTDOWN_SECONDS;
	Boolean sendable = true;
	Timer timer;
	TimerTask timerTask;
	AtomicBoolean submitting = new AtomicBoolean();
	/**
	 * Built on the main thread with the activity, so messages from RegisterCountdownTask's Timer
	 * thread are handled on the main thread.
	 */
	public Handler handler = new RegisterCountdownHandler(this);

	private Button registerButton;
	private CheckBox agreeCheckBox;
	EditTextHorizontal accountEdit;
	private EditTextHorizontal codeEdit;
	private View.OnClickListener clickListener = new RegisterClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_register);
		super.setTitleText("注册");
		MobclickTracker mtracker = new MobclickTracker();
		// Records the "into_regist" analytics event each time the screen is created.
		mtracker.onEvent(this, "into_regist");
		registerButton = (Button) findViewById(R.id.register_btn_register);
		codeButton = (Button) findViewById(R.id.register_btn_code);
		// The same listener instance serves all three clickable views, each wrapped in its own
		// ThrottledClickListener.
		codeButton.setOnClickListener(new ThrottledClickListener(clickListener));
		agreeCheckBox = (CheckBox) findViewById(R.id.register_checkbox);
		accountEdit = (EditTextHorizontal) findViewById(R.id.register_et_account);
		accountEdit.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);

		codeEdit = (EditTextHorizontal) findViewById(R.id.register_et_code);
		codeEdit.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		codeEdit.getEditText().setFilters(
				new InputFilter[] { new InputFilter.LengthFilter(6) });

		pwdEdit = (EditTextHorizontal) findViewById(R.id.register_et_pwd);
		pwdEdit.setClearClickListener(new RegisterPasswordToggleListener(this));

		pwdEdit.getEditText().setInputType(
				InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		codeEdit.getEditText().addTextChangedListener(this);
		accountEdit.getEditText().addTextChangedListener(this);
		pwdEdit.getEditText().addTextChangedListener(this);

		// Starts disabled; only afterTextChanged enables it, once the account, code and password
		// are all non-empty.
		registerButton.setEnabled(false);
		registerButton
				.setOnClickListener(new ThrottledClickListener(clickListener));
		findViewById(R.id.user_agreement).setOnClickListener(
				new ThrottledClickListener(clickListener));
		LayoutUtils.applyScaleToGroup((ViewGroup) findViewById(R.id.root));
	}

	class RegisterCountdownTask extends TimerTask {

		@Override
		public void run() {			
			// Only posts message 0; any view changes belong to the handler on the main thread.
			handler.sendEmptyMessage(0);
		}
	}


	/**
	 * textColor applies only when disabling; enabling always uses white, whatever the argument.
	 */
	private void setButtonState(Button button, boolean enabled, int textColor, int resId) {
		button.setBackgroundResource(resId);
		button.setEnabled(enabled);
		if (enabled) {
			button.setTextColor(getResources().getColor(R.color.white));
		} else {
			button.setTextColor(textColor);
		}
	}

	/**
	 * Reads the UMENG_CHANNEL value from the application's manifest meta-data; Bundle.getString
	 * gives null when that key is absent.
	 */
	private String getChannel() {
		String channel = null;
		ApplicationInfo info = null;
		try {
			info = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		channel = info.metaData.getString("UMENG_CHANNEL");
		return channel;
	}

	final void register() {
		String account = accountEdit.getEditText().getText().toString().trim();
		String code = codeEdit.getEditText().getText().toString().trim();
		String pwd = pwdEdit.getEditText().getText().toString().trim();
		// The channel is read before the checks, so it is looked up on every attempt, even when
		// the form is rejected.
		String channel = getChannel();

		// Checks stop at the first failure in this order: mobile format, non-empty code, password
		// rule, agreement ticked; for example, a valid form with the box unticked shows the
		// agreement message and sends nothing.
		if (!ValidateUtil.isMobile(account)) {
			showMessageDialog("手机号码输入错误");
			return;
		}
		if (TextUtils.isEmpty(code)) {
			showMessageDialog("验证码输入错误");
			return;
		}
		if (!ValidateUtil.isValidPassword(pwd)) {
			showMessageDialog("请输入6-16位密码,字母区分大小写");
			return;
		}
		if (!agreeCheckBox.isChecked()) {
			showMessageDialog("注册请同意<<示例网用户协议>>");
			return;
		}

		// The cancelable loading dialog appears only after every check has passed.
		showCancelableLoading(this, "正在注册...");

		// 设置返回数据类型
		ResponseListener listener = new ResponseListener(
				ReturnData.class, LoginBin.class);
		// After the listener, the arguments pass account, channel, code and password in that
		// order.
		RegisterRequest request = new RegisterRequest(this, this, 1,
				listener, account, channel, code, pwd);
		RequestManager.addRequest(request, this);
	}

	void requestCode(String mobile) {
		// 设置返回数据类型
		ResponseListener listener = new ResponseListener(
				ReturnData.class, String.class);
		RegisterCodeRequest request = new RegisterCodeRequest(this, this,
				1, listener, mobile);
		RequestManager.addRequest(request, this);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		RequestManager.cancelAll((Object) this);
	}

	@Override
	public void afterTextChanged(Editable s) {
		String account = accountEdit.getEditText().getText().toString().trim();
		String code = codeEdit.getEditText().getText().toString().trim();
		String pwd = pwdEdit.getEditText().getText().toString().trim();
		if (!TextUtils.isEmpty(account)) {
			// Example: with countdown at 45 and the account filled, the button stays disabled; at
			// 60 it turns green and enabled.
			if (!codeButton.isEnabled() && countdown == COUNTDOWN_SECONDS) {
				setButtonState(codeButton, true,
						getResources().getColor(R.color.white),
						R.drawable.btn_green_selector);
			}
		} else {
			// An empty account disables and grays the code button even while a countdown is
			// running.
			setButtonState(codeButton, false,
					getResources().getColor(R.color.c_404040),
					R.drawable.btn_gray_selector);
		}

		// The agreement checkbox is not part of this condition; register() checks it on click.
		if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(code)
				&& !TextUtils.isEmpty(pwd)) {
			if (!registerButton.isEnabled()) {
				setButtonState(registerButton, true,
						getResources().getColor(R.color.white),
						R.drawable.btn_common_selector);
			}
		} else {
			setButtonState(registerButton, false,
					getResources().getColor(R.color.c_e1782e),
					R.drawable.btn_gray_normal);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
