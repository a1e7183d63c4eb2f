/*
 * Password change form. Each of the three fields reports edits to this activity, which enables the
 * submit button only when all three are non-empty. Submitting runs the local checks in order and,
 * if they pass, sends the old and new passwords in one request with a loading dialog shown.
 */
package com.prilario.cepin.activity.base;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import com.prilario.cepin.R;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.util.ValidateUtil;
import com.prilario.cepin.util.ViewUtils;
import com.prilario.cepin.volley.TypedRequest;
import com.prilario.cepin.volley.VolleyHelper;
import com.prilario.cepin.widget.EditTextResumeLeft;

/**
 * 修改密码
 */
public class TUpdatePasswordActivity extends TBaseActivity implements TextWatcher, View.OnClickListener {
	private Button submitButton;
	private EditTextResumeLeft oldPwdInput;
	private EditTextResumeLeft newPwdInput;
	private EditTextResumeLeft confirmPwdInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_update_pwd);
		super.setActionbarTitle("修改密码");

		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(this);

		oldPwdInput = (EditTextResumeLeft) findViewById(R.id.et_old_pwd);
		oldPwdInput.getEditText().addTextChangedListener(this);
		oldPwdInput.getEditText().setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
		// The old password may be up to 20 characters. The new and confirmation fields are capped
		// at 16, matching the 6-16 rule in the error message.
		oldPwdInput.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });

		newPwdInput = (EditTextResumeLeft) findViewById(R.id.et_new_pwd);
		newPwdInput.getEditText().addTextChangedListener(this);
		newPwdInput.getEditText().setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
		newPwdInput.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });

		confirmPwdInput = (EditTextResumeLeft) findViewById(R.id.et_ms_pwd);
		confirmPwdInput.getEditText().addTextChangedListener(this);
		confirmPwdInput.getEditText().setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
		confirmPwdInput.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });

		ViewUtils.setupRootView((ViewGroup) findViewById(R.id.root));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btn_submit:
			submitForm();
			break;
		default:
			break;
		}

	}

	/**
	 * Checks run in order and stop at the first failure. For new "abc123" and confirm "abc124",
	 * the mismatch message is shown before any format check. The old password is checked only for
	 * format here, not against the server.
	 */
	private void submitForm() {
		String password = oldPwdInput.getEditText().getText().toString().trim();
		String passwordNew = newPwdInput.getEditText().getText().toString().trim();
		String passwordAgain = confirmPwdInput.getEditText().getText().toString().trim();
		
		if (TextUtils.isEmpty(password)) {
			showTipDialog("请输入旧密码");
			return;
		}
		
		if (TextUtils.isEmpty(passwordNew)) {
			showTipDialog("请输入新密码");
			return;
		}
		
		if (!TextUtils.equals(passwordNew, passwordAgain)) {
			showTipDialog("两次输入密码不一致");
			return;
		}
		
		if (!ValidateUtil.isValidPassword(password)) {
			showTipDialog("旧密码错误");
			return;
		}
		
		if (!ValidateUtil.isValidPassword(passwordNew)) {
			showTipDialog("请输入6-16位密码,不允许输入特殊字符");
			return;
		}

		updatePassword(password, passwordNew);
	}

	private void updatePassword(String password, String passwordNew) {
		showLoadingDialog(this, "正在提交...");

		TypedRequest request = new TypedRequest(ReturnData.class, String.class);
		VolleyHelper.addRequest(new UpdatePasswordRequest(this, this, 1, request, password, passwordNew), this);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The fields are assigned one at a time in onCreate. A callback arriving before all are
		// set sees null, which is treated as empty and keeps the button disabled.
		String currentPwd = this.oldPwdInput != null ? this.oldPwdInput.getEditText().getText().toString().trim() : null;
		String newPwd = this.newPwdInput != null ? this.newPwdInput.getEditText().getText().toString().trim() : null;
		String confirmPwd = this.confirmPwdInput != null ? this.confirmPwdInput.getEditText().getText().toString().trim() : null;
		
		if (TextUtils.isEmpty(currentPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd)) {
			setButtonState(this.submitButton, false, R.drawable.btn_gray_normal_new_background_gray);
		} else {
			setButtonState(this.submitButton, true, R.drawable.btn_common_selector_new);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
	
	private void setButtonState(Button button, boolean enabled,int bgRes) {
		// The background is changed together with the enabled state, so a gray button is always a
		// disabled one.
		button.setBackgroundResource(bgRes);
		button.setEnabled(enabled);
	}
}
