/*
 * Binds a mobile number by verification code and continues with the login data the server returns.
 * getParams sends the saved user id and token with the mobile and the code; the password isn't
 * sent and is kept only to pass on to handleLoginResult. Every outcome first dismisses the loading
 * dialog. A status-true reply saves the account type and then calls handleLoginResult with an
 * empty photo URL and the platform saved in preferences. A false reply or a network error shows
 * the message.
 */
package com.prilario.cepin.activity.base;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.prilario.cepin.model.LoginBin;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.VolleyErrorHelper;
import com.prilario.cepin.volley.request.ApiUrls2;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定手机号（验证码校验）后以新的登录信息继续
 */
class LoginCallback extends GsonRequest<ReturnData<LoginBin>> {
	final TRegisterBindForEmailActivity activity;
	private final String account;
	private final String code;
	private final String password;

	LoginCallback(TRegisterBindForEmailActivity activity, Context context, int method,
			ResponseListener listener, String account, String code, String password) {
		super(context, method, listener);
		this.activity = activity;
		this.account = account;
		this.code = code;
		this.password = password;
	}

	@Override
	public String getUrl() {
		return ApiUrls2.getBindMobileAndLoginUrl();
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// The user id and token come from the stored session, not from the form.
		UserInfo user = new SessionManager().getUserInfo(activity);
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", user.getUserId());
		params.put("tokenId", user.getTokenId());
		params.put("mobile", account);
		params.put("verifyCode", code);
		return params;
	}

	@Override
	protected void onSuccess(ReturnData<LoginBin> response) {
		activity.dismissLoadingDialog(activity);
		if (response.isStatus()) {
			// saveAccountType runs first, so the type is already stored when handleLoginResult
			// handles the login.
			activity.saveAccountType();
			activity.handleLoginResult(response.getData(), account, password, "",
					PrefsUtils.getString(activity, "platform", ""));
		} else {
			activity.showTipDialog(response.getErrorMessage());
		}
	}

	@Override
	public void deliverError(VolleyError error) {
		activity.dismissLoadingDialog(activity);
		activity.showTipDialog(new VolleyErrorHelper(activity, error).getMessage());
	}
}
