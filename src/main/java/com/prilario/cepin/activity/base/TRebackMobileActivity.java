/*
 * Password reset screen, opened after an SMS code has been sent to the account in the "account"
 * extra. onCreate starts a 60-second countdown: a Timer fires CountdownTask every second, and each
 * tick posts to handler so the code button's label changes on the main thread. The reset button is
 * enabled only while both the password and code fields are non-empty. Submitting checks the code,
 * then the password rule, before queuing a reset request through VolleyHelper.
 */
package com.prilario.cepin.activity.base;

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
import android.widget.ImageView;

import com.prilario.cepin.R;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.util.ValidateUtil;
import com.prilario.cepin.util.ViewUtils;
import com.prilario.cepin.volley.TypedRequest;
import com.prilario.cepin.volley.VolleyHelper;
import com.prilario.cepin.widget.EditTextResumeLeft;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 找回密码
 * 
 */
public class TRebackMobileActivity extends TBaseActivity implements TextWatcher, View.OnClickListener {

	/**
	 * Length of the resend countdown in ticks; the timer period is 1000 ms, so one tick is one
	 * second.
	 */
	public static final int COUNT_DOWN_SECONDS = 60;

	Timer timer;
	TimerTask timerTask;

	/**
	 * Shown and then decremented on each tick, and set back to COUNT_DOWN_SECONDS when it reaches
	 * 0.
	 */
	public int countdown = COUNT_DOWN_SECONDS; // 获取验证码倒数读秒

	EditTextResumeLeft pwdEdit;
	EditTextResumeLeft codeEdit;
	private Button registerButton;

	ImageView seePasswordView;

	Button codeButton;
	boolean canSendCode = true; // 当前是否启动向服务器发送验证码标识


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_reback_mobile);
		super.setActionbarTitle("找回密码");
		
		registerButton = (Button) findViewById(R.id.register_btn_register);
		registerButton.setOnClickListener(this);

		codeButton = (Button) findViewById(R.id.register_btn_code);
		codeButton.setOnClickListener(this);

		pwdEdit = (EditTextResumeLeft) findViewById(R.id.register_et_pwd);
		codeEdit = (EditTextResumeLeft) findViewById(R.id.register_et_code);
		codeEdit.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		// The code field accepts digits only, at most six of them.
		codeEdit.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });

		seePasswordView = (ImageView) findViewById(R.id.seePassword);
		seePasswordView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggle: the field starts as a hidden password; if it is hidden it becomes
				// visible with the normal icon, otherwise it goes back to hidden with the selected
				// icon.
				seePasswordView.setImageResource(R.drawable.ic_see_password_selected);
				int inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
				if (pwdEdit.getEditText().getInputType() == inputType) {
					seePasswordView.setImageResource(R.drawable.ic_see_password_normal);
					inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
				}
				pwdEdit.getEditText().setInputType(inputType);
				// Puts the cursor back at the end of the text after the input type change.
				pwdEdit.getEditText().setSelection(pwdEdit.getEditText().getText().length());
			}
		});
		pwdEdit.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

		pwdEdit.getEditText().addTextChangedListener(this);
		codeEdit.getEditText().addTextChangedListener(this);

		showTipDialog("已发送短信验证码，请查收");
		timer = new Timer();
		timerTask = new CountdownTask();
		// The first tick comes after 200 ms, then one every 1000 ms.
		timer.schedule(timerTask, 200, 1000);

		ViewUtils.adjustLayout((ViewGroup) findViewById(R.id.root));
	}

	/**
	 * Created while the activity is constructed on the main thread, so handleMessage may update
	 * views even though the timer runs on its own thread.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The label shows the value before the decrement, so ticks read 60, 59 … 1. The 60th
			// tick drops countdown to 0, restores the default label, cancels the task and
			// re-enables the button.
			codeButton.setText("重新获取(" + countdown + "秒)");
			--countdown;
			if (countdown == 0) {
				codeButton.setText("获取验证码");
				countdown = COUNT_DOWN_SECONDS;
				timerTask.cancel();
				timerTask = null;
				timer = null;

				setButtonStyle(codeButton, true, R.drawable.btn_common_selector_new);
			}
		}
	};

	private void setButtonStyle(Button button, boolean enable, int selectorId) {
		button.setBackgroundResource(selectorId);
		button.setEnabled(enable);
		// Enabled buttons get white text, disabled ones the c_e1782e color.
		if (enable)
			button.setTextColor(getResources().getColor(R.color.white));
		else
			button.setTextColor(getResources().getColor(R.color.c_e1782e));
	}

	class CountdownTask extends TimerTask {
		@Override
		public void run() {
			handler.sendEmptyMessage(0);
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_btn_code:
			// The phone number comes from the launching intent, not from a field on this screen.
			String phone = this.getIntent().getStringExtra("account");
			sendVerifyCode(phone);
			break;
		case R.id.register_btn_register:
			submitReset();
			break;
		default:
			break;
		}
	}

	View.OnClickListener checkDelegate = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			submitReset();
		}
	};

	private void submitReset() {
		String phone = this.getIntent().getStringExtra("account");
		
		String pwd = pwdEdit.getEditText().getText().toString().trim();
		String code = codeEdit.getEditText().getText().toString().trim();
		// The code is checked first, so an empty code is reported even if the password is also
		// invalid.
		if (TextUtils.isEmpty(code)) {
			showTipDialog("请输入验证码");
		} else if (!ValidateUtil.isValidPassword(pwd)) {
			showTipDialog("请输入6-16位密码,字母区分大小写");
		} else {
			requestReset(phone, pwd, code);
		}
	}

	/**
	 * 发送验证码
	 * 
	 * @param mobile
	 */
	private void sendVerifyCode(String mobile) {
		showLoadingDialog(this, "正在获取验证码...");
		TypedRequest request = new TypedRequest(ReturnData.class, String.class);
		VolleyHelper.addRequest(new VerifyCodeRequest(this, this, 1, request, mobile), this);
	}

	/**
	 * 提交重置密码
	 * 
	 * @param mobile
	 *            ： 用户账号
	 * @param pwd
	 *            :重置的新密码
	 * @param code
	 *            :6位数验证码
	 */
	@SuppressWarnings("unchecked")
	private void requestReset(String mobile, String pwd, String code) {
		showLoadingDialog(this, "正在提交...");
		TypedRequest request = new TypedRequest(ReturnData.class, String.class);
		VolleyHelper.addRequest(new ResetPasswordRequest(this, this, 1, request, mobile, pwd, code), this);
	}

	/*************************************************
	 * 
	 * @category-处理EditText的变化事件
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	/**
	 * 在TextView的文本改变后的回调方法
	 */
	@Override
	public void afterTextChanged(Editable s) {
		String pwd = pwdEdit.getEditText().getText().toString().trim();
		String code = codeEdit.getEditText().getText().toString().trim();

		// Runs after edits to either field. The button is disabled as soon as one trimmed field is
		// empty, and restyled as enabled only while it is disabled, so repeated edits don't
		// restyle it again.
		if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(code)) {
			/* 当前两个文本框其中一个为空置灰 */
			setButtonStyle(registerButton, false, getResources().getColor(R.color.c_e1782e), R.drawable.btn_gray_normal_new);
		} else if (!registerButton.isEnabled()) {
			setButtonStyle(registerButton, true, getResources().getColor(R.color.white), R.drawable.btn_common_selector_new);
		}
	}

	/**
	 * Unlike the three-argument overload, this sets only the background and the enabled state.
	 */
	private void setButtonStyle(Button button, boolean enable, int textColor, int selectorId) {
		button.setBackgroundResource(selectorId);
		button.setEnabled(enable);
	}
}
