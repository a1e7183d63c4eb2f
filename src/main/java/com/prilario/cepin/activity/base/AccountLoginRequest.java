/*
 * Logs in with an account and password and passes the result to TLoginAndBindActivity. Every
 * outcome first dismisses the loading dialog. A status-true reply calls onLoginSucceed with the
 * returned login data, the credentials, the photo URL taken from that data and the CEPIN login
 * type. A false reply or a network error shows the message in a tip dialog.
 */
package com.prilario.cepin.activity.base;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.prilario.cepin.enums.LoginType;
import com.prilario.cepin.model.LoginBin;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.VolleyErrorHelper;
import com.prilario.cepin.volley.request.ApiUrls2;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams2;

import java.util.Map;

/**
 * 绑定之后用测聘账号登录
 */
class AccountLoginRequest extends GsonRequest<ReturnData<LoginBin>> {
	final TLoginAndBindActivity activity;
	private final String account;
	private final String password;

	AccountLoginRequest(TLoginAndBindActivity activity, Context context, int method,
			ResponseListener listener, String account, String password) {
		super(context, method, listener);
		this.activity = activity;
		this.account = account;
		this.password = password;
	}

	@Override
	public String getUrl() {
		return ApiUrls2.getLoginUrl();
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// Only the account and password go into the body, built by RequestParams2; no session
		// values are added.
		return RequestParams2.buildLoginParams(account, password);
	}

	@Override
	protected void onSuccess(ReturnData<LoginBin> response) {
		activity.dismissLoadingDialog(activity);
		if (response.isStatus()) {
			LoginBin bin = response.getData();
			activity.onLoginSucceed(bin, account, password, bin.getPhotoUrl(), LoginType.CEPIN.getType());
		} else {
			activity.showTipDialog(response.getErrorMessage());
		}
	}

	@Override
	public void deliverError(VolleyError error) {
		activity.dismissLoadingDialog(activity);
		// VolleyErrorHelper turns the Volley error into a message for the tip dialog, the same way
		// as the status-false path shows the server's text.
		activity.showTipDialog(new VolleyErrorHelper(activity, error).getMessage());
	}
}
