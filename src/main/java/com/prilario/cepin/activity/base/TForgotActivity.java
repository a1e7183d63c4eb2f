/*
 * Start of password recovery: one account field holds either a phone number or an email, and the
 * button pressed decides which. After a non-empty check it logs a tracking event and queues a
 * VerifyAccountRequest. A later result for request code 10000 with RESULT_OK is passed back to the
 * caller before this screen closes, and onDestroy cancels pending requests for this activity.
 */
package com.prilario.cepin.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.prilario.cepin.R;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.stat.EventTracker;
import com.prilario.cepin.util.ViewUtils;
import com.prilario.cepin.volley.TypedRequest;
import com.prilario.cepin.volley.VolleyHelper;
import com.prilario.cepin.widget.EditTextHorizontal;

public class TForgotActivity extends TBaseActivity implements
		View.OnClickListener {
	private EditTextHorizontal accountEditText;
	private Button mobileButton;
	private Button emailButton;

	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_forgot_password);
		super.setActionbarTitle("忘记密码");

		accountEditText = (EditTextHorizontal) findViewById(R.id.et_account);
		mobileButton = (Button) findViewById(R.id.btn_mobile);
		mobileButton.setOnClickListener(this);
		emailButton = (Button) findViewById(R.id.btn_email);
		emailButton.setOnClickListener(this);
		ViewUtils
				.setupViews((ViewGroup) findViewById(R.id.root));
	}

	@Override
	public void onClick(View v) {
		// The text is not trimmed, so only a truly empty field is rejected and a field of spaces
		// is sent as typed.
		String account = accountEditText.getEditText().getText().toString();
		EventTracker eventTracker = new EventTracker();
		switch (v.getId()) {
		case R.id.btn_mobile:
			if (TextUtils.isEmpty(account)) {
				showTipDialog("请输入手机号");
			} else {
				eventTracker.onEvent(this, "input_phone_launch");
				// Type "1" marks a phone number; the email branch below sends "0" with the same
				// account text.
				verifyAccount(account, "1");
			}
			break;
		case R.id.btn_email:
			if (TextUtils.isEmpty(account)) {
				showTipDialog("请输入邮箱");
			} else {
				eventTracker.onEvent(this, "input_email_launch");
				verifyAccount(account, "0");
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 验证账号
	 */
	private void verifyAccount(String account, String type) {
		// The loading dialog is shown before queuing. The activity is passed to the request twice
		// and as the addRequest argument that onDestroy cancels by.
		showLoadingDialog(this, "正在验证账号...");
		TypedRequest req = new TypedRequest(ReturnData.class, String.class);
		VolleyHelper.addRequest(new VerifyAccountRequest(this,
				TForgotActivity.this, 1, req, account, type), this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only requestCode 10000 together with RESULT_OK counts; every other result is ignored and
		// super is not called.
		if (resultCode == RESULT_OK && requestCode == 10000) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		VolleyHelper.cancelAll(this);
	}

}
