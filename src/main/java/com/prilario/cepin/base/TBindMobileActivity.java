/*
 * Binds a mobile number to the account in two network steps, each a POST queued through
 * RequestManager and tagged with this activity. The code button validates the number and requests
 * a verification code. The save item checks the number and a non-empty code, then sends both. A
 * TextWatcher on the number field enables or disables the code button. onDestroy cancels every
 * request tagged with this activity.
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
import com.prilario.cepin.sdk.StatisticsAgent;
import com.prilario.cepin.util.ValidateUtil;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.widget.EditTextHorizontal;

import java.util.Timer;
import java.util.TimerTask;

public class TBindMobileActivity extends TBaseActivity implements
		TextWatcher, View.OnClickListener {
	EditTextHorizontal mobileInput;
	private EditTextHorizontal codeInput;
	Button codeButton;
	Timer timer;
	TimerTask timerTask;
	public static final int COUNTDOWN_SECONDS = 60;

	/**
	 * Holds the full countdown value while no countdown runs; afterTextChanged relies on it
	 * equalling COUNTDOWN_SECONDS before it re-enables the code button.
	 */
	public int secondsLeft = COUNTDOWN_SECONDS;

	/**
	 * Receives message 0 from CountdownTask, so timer ticks arrive here rather than on the timer's
	 * own thread.
	 */
	public Handler handler = new BindCountdownHandler(this);

	View.OnClickListener clickListener = new BindMobileConfirmListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_bind_mobile);
		super.setTitleText("绑定手机");
		super.setItem1Icon(R.drawable.ic_save);

		codeButton = (Button) findViewById(R.id.btn_code);
		codeButton.setOnClickListener(this);
		mobileInput = (EditTextHorizontal) findViewById(R.id.et_mobile);
		codeInput = (EditTextHorizontal) findViewById(R.id.et_code);
		// The code field accepts only digits and at most 6 characters, so a longer paste is cut to
		// 6.
		codeInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		codeInput.getEditText().setFilters(
				new InputFilter[] { new InputFilter.LengthFilter(6) });
		// From here on, every edit to the number field calls afterTextChanged, which keeps the
		// code button's state in step with the field.
		mobileInput.getEditText().addTextChangedListener(this);
		LayoutUtils.applyScaleToGroup((ViewGroup) findViewById(R.id.root));
	}

	/**
	 * Sets background, enabled flag and text color together: white text when enabled, c_404040
	 * when disabled.
	 */
	private void setButtonState(Button button, boolean isEnable, int bgResId) {
		button.setBackgroundResource(bgResId);
		button.setEnabled(isEnable);
		if (isEnable) {
			button.setTextColor(getResources().getColor(R.color.white));
		} else {
			button.setTextColor(getResources().getColor(R.color.c_404040));
		}
	}

	/**
	 * Does no UI work on the timer thread; each run only sends an empty message 0 to handler.
	 */
	class CountdownTask extends TimerTask {
		@Override
		public void run() {
			handler.sendEmptyMessage(0);
		}
	}

	/**
	 * The checks run in order and stop at the first failure: an invalid number shows only the
	 * number error, even when the code is also empty.
	 */
	@Override
	public void onItem1Click(View view) {
		String phoneNUM = mobileInput.getEditText().getText().toString();
		String phoneCode = codeInput.getEditText().getText().toString();
		// 判断手机输入是否正确
		if (!ValidateUtil.isValidMobile(phoneNUM)) {
			showMessageDialog("手机号码输入错误");
		} else if (TextUtils.isEmpty(phoneCode)) {
			showMessageDialog("请输入验证码");
		} else {
			bindMobile(phoneNUM, phoneCode);
		}

	}

	@Override
	public void onClick(View v) {
		String phoneNUM = mobileInput.getEditText().getText().toString();
		switch (v.getId()) {
		case R.id.btn_code:
			// The button's label picks which statistics event to record; any other label records
			// nothing but still goes on to validate and request a code.
			if (TextUtils.equals(codeButton.getText(), "获取验证码")) {
				StatisticsAgent.trackEvent(this, "bind_mobile_get_checkcode");  // 绑定手机获取验证码
				StatisticsAgent.trackEvent(this, "input_mobil");  //手机号输入
			} else if (TextUtils.equals(codeButton.getText(), "重新获取")) {
				StatisticsAgent.trackEvent(this, "bind_mobile_reget_checkcode");// 绑定手机重新获取验证码
			}
			if (!ValidateUtil.isValidMobile(phoneNUM)) {
				showMessageDialog("手机号码输入错误");
			} else {
				requestCode(phoneNUM);
			}
			break;

		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels pending requests tagged with this activity, so no reply arrives after it is
		// gone.
		RequestManager.cancelAll(this);
	}

	private void requestCode(String mobileNumber) {
		showLoading(this, "正在获取验证码...");
		ResponseListener responseListener = new ResponseListener(
				ReturnData.class, String.class);
		// method 1 = POST
		RequestManager.addRequest(new BindMobileCodeRequest(this, this,
				1, responseListener, mobileNumber), this);
	}

	private void bindMobile(String mobileNumber, String code) {
		showLoading(this, "正在绑定手机...");
		ResponseListener responseListener = new ResponseListener(
				ReturnData.class, String.class);
		// method 1 = POST
		RequestManager.addRequest(new BindMobileRequest(this, this,
				1, responseListener, mobileNumber, code), this);
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Trimmed, so a number field holding only spaces counts as empty and disables the button.
		String phoneNUM = mobileInput.getEditText().getText().toString().trim();
		if (TextUtils.isEmpty(phoneNUM)) {
			setButtonState(codeButton, false, R.drawable.btn_gray_selector);
		} else {
			// Re-enables only a disabled button with secondsLeft still at 60; while secondsLeft is
			// below 60, typing leaves the button disabled.
			if (!codeButton.isEnabled() && secondsLeft == COUNTDOWN_SECONDS) {
				setButtonState(codeButton, true, R.drawable.btn_green_selector);
			}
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
