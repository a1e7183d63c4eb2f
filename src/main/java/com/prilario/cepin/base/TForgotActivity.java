/*
 * Starts password recovery. Each of the two buttons sends the account text in a
 * ForgotPasswordRequest, with type "1" for phone and "0" for email, tagged with this activity. A
 * result of RESULT_OK for request code 10000 passes RESULT_OK back to the caller and closes this
 * screen. onDestroy cancels pending requests.
 */
package com.prilario.cepin.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.prilario.cepin.R;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.widget.EditTextHorizontal;

public class TForgotActivity extends TBaseActivity implements OnClickListener {
	
	private EditTextHorizontal accountEdit;
	
	private Button mobileButton;
	
	private Button emailButton;
	
	// 添加按钮监听
	OnClickListener clickListener = new FinishClickListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		super.setContentView(R.layout.activity_forgot_password);
		super.setTitleText("忘记密码");
		
		accountEdit = (EditTextHorizontal)findViewById(R.id.et_account);
		
		mobileButton = (Button)findViewById(R.id.btn_mobile);
		mobileButton.setOnClickListener(this);
		
		emailButton = (Button)findViewById(R.id.btn_email);
		emailButton.setOnClickListener(this);
		
		LayoutUtils.applyScaleToGroup((ViewGroup)findViewById(R.id.root));
	}
	
	@Override
	public void onClick(View v) {
		
		// Read once before the switch, so both buttons send the same text. Nothing here checks it,
		// so an empty account is sent as well.
		String account = accountEdit.getEditText().getText().toString();
		
		switch (v.getId()) {
		case R.id.btn_mobile:
			// 通过手机验证账号
			verifyAccount(account, "1");
			break;
		case R.id.btn_email:
			// 通过邮箱验证账号
			verifyAccount(account, "0");
			break;
		}
		
	}
	
	/**
	 * 验证账号
	 * @param type 0 邮箱 1 手机
	 */
	private void verifyAccount(String account, String type) {
		// The indicator is shown before the request is queued, so it covers the whole round trip.
		showLoading(this, "正在验证账号...");
		
		// 验证账号网络请求
		ResponseListener listener = new ResponseListener(ReturnData.class, String.class);
		RequestManager.addRequest(new ForgotPasswordRequest(this, this, 1, listener, account, type), this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 10000 with RESULT_OK ends this screen; every other result is ignored.
		if (resultCode ==RESULT_OK&&requestCode==10000) {
			setResult(RESULT_OK);
			finish();
		}
	};
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		RequestManager.cancelRequests(this);
	}
	
}
