/*
 * Handles the bind screen's two buttons: requesting a verification code and binding.
 */
package com.prilario.cepin.activity.base;

import android.view.View;

import com.prilario.cepin.R;
import com.prilario.cepin.util.ValidateUtil;

/**
 * 获取验证码与绑定按钮
 */
class BindClickListener implements View.OnClickListener {
	final TRegisterBindForEmailActivity activity;

	BindClickListener(TRegisterBindForEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_btn_code:
			// The number is trimmed before validation, so surrounding spaces don't fail the mobile
			// check.
			String account = activity.accountEdit.getEditText().getText().toString().trim();
			if (!ValidateUtil.isMobile(account)) {
				activity.showTipDialog("手机号码格式不正确");
			} else if (activity.codeSending.compareAndSet(false, true)) {
				activity.requestVerifyCode(account);
			}
			break;
		case R.id.register_btn_bind:
			activity.login();
			break;
		default:
			break;
		}
	}
}
