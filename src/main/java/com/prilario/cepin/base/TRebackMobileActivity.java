/*
 * Password reset screen that assumes an SMS code was already sent to the number in the "account"
 * extra, then collects that code and a new password and submits them. A Timer started in onCreate
 * fires CodeCountdownTask once a second, and the task forwards message 0 to a Handler so the
 * countdown is handled on the main thread. Every edit of either field runs afterTextChanged, which
 * enables the submit button only when both fields are filled. onClick routes the code button to
 * requestCode and the submit button to the checks in submit.
 */
package com.prilario.cepin.base;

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

import com.prilario.cepin.R;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.util.ValidateUtil;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.widget.EditTextHorizontal;

import java.util.Timer;
import java.util.TimerTask;

public class TRebackMobileActivity extends TBaseActivity implements TextWatcher,
		View.OnClickListener {
	Button codeButton;
	EditTextHorizontal pwdEdit;
	public static final int DEFAULT_COUNTDOWN = 60;
	public int countdown = DEFAULT_COUNTDOWN;
	boolean sendable = true;
	Timer timer;
	TimerTask timerTask;
	/**
	 * Created together with the activity on the main thread, so messages sent from the Timer
	 * thread are handled there.
	 */
	public Handler handler = new CountdownHandler(this);
	View.OnClickListener clickListener = new ConfirmAndFinishClickListener(this);
	private Button submitButton;
	private EditTextHorizontal codeEdit;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_reback_mobile);
		super.setTitleText("找回密码");
		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(this);
		codeButton = (Button) findViewById(R.id.btn_code);
		codeButton.setOnClickListener(this);
		codeEdit = (EditTextHorizontal) findViewById(R.id.et_code);
		codeEdit.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		// The code field accepts digits only and at most 6 characters.
		codeEdit.getEditText().setFilters(
				new InputFilter[] { new InputFilter.LengthFilter(6) });

		pwdEdit = (EditTextHorizontal) findViewById(R.id.et_pwd);
		pwdEdit.setClearClickListener(new PasswordToggleListener(this));
		pwdEdit.getEditText().setInputType(
				InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		codeEdit.getEditText().addTextChangedListener(this);
		pwdEdit.getEditText().addTextChangedListener(this);

		showMessageDialog("短信验证码已发送，请注意查收");
		timer = new Timer();
		timerTask = new CodeCountdownTask();
		// The first tick comes after 200 ms, then one every 1000 ms, each running on the Timer's
		// own thread.
		timer.schedule(timerTask, 200, 1000);
		LayoutUtils.applyScaleToGroup((ViewGroup) findViewById(R.id.root));
	}

	class CodeCountdownTask extends TimerTask {

		@Override
		public void run() {
			// Timer threads must not touch views, so the task only posts message 0 and leaves the
			// work to the handler.
			handler.sendEmptyMessage(0);
		}
	}

	/**
	 * Enabled buttons always get white text and disabled ones get the c_e1782e color, along with
	 * the given background.
	 */
	private void setButtonState(Button button, boolean enabled, int resId) {
		button.setBackgroundResource(resId);
		button.setEnabled(enabled);
		if (enabled) {
			button.setTextColor(getResources().getColor(R.color.white));
		} else {
			button.setTextColor(getResources().getColor(R.color.c_e1782e));
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_code:
			// The number is read from the launching intent on each tap, not from any field on this
			// screen.
			String mobile = getIntent().getStringExtra("account");
			requestCode(mobile);
			break;
		case R.id.btn_submit:
			submit();
			break;
		}
	}

	private void submit() {
		String mobile = getIntent().getStringExtra("account");
		String code = codeEdit.getEditText().getText().toString().trim();
		String pwd = pwdEdit.getEditText().getText().toString().trim();
		// Checks run in order and stop at the first failure: an empty code, then a password
		// rejected by ValidateUtil.isValidPassword; the mobile number is not checked here.
		if (TextUtils.isEmpty(code)) {
			showMessageDialog("请输入验证码");
			return;
		}
		if (!ValidateUtil.isValidPassword(pwd)) {
			showMessageDialog("请输入6-16位密码,字母区分大小写");
			return;
		}
		resetPassword(mobile, pwd, code);
	}

	void requestCode(String mobile) {
		showLoading(this, "正在获取验证码...");
		// 设置返回数据类型
		ResponseListener listener = new ResponseListener(
				ReturnData.class, String.class);
		// The response is parsed as ReturnData carrying a String, and the request is added with
		// this activity as its tag.
		SmsCodeRequest request = new SmsCodeRequest(this, this, 1,
				listener, mobile);
		RequestManager.addRequest(request, this);
	}

	private void resetPassword(String mobile, String pwd, String code) {
		showLoading(this, "正在提交...");
		// 设置返回数据类型
		ResponseListener listener = new ResponseListener(
				ReturnData.class, String.class);
		ResetPasswordRequest request = new ResetPasswordRequest(this, this,
				1, listener, mobile, pwd, code);
		RequestManager.addRequest(request, this);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String code = codeEdit.getEditText().getText().toString().trim();
		String pwd = pwdEdit.getEditText().getText().toString().trim();

		// Both trimmed values must be non-empty; for example, "123456" with a password of "   "
		// leaves the button disabled, because the password trims to "".
		if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(pwd)) {
			// Restyles only when the button is currently disabled, while the disabled branch below
			// restyles on every change.
			if (!submitButton.isEnabled()) {
				setButtonState(submitButton, true,
						R.drawable.btn_common_selector);
			}
		} else {
			setButtonState(submitButton, false, R.drawable.btn_gray_normal);
		}
	}
}
