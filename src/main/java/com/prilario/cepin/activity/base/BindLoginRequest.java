/*
 * Binds the current third-party login to an existing account by sending the account and password
 * together with the uid and platform saved in preferences. On success it doesn't end the flow
 * itself: it calls loginWithAccount with the same credentials and leaves the loading dialog
 * showing. On a false status or a network error it dismisses the dialog and shows the message.
 */
package com.prilario.cepin.activity.base;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.prilario.cepin.model.LoginBin;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.VolleyErrorHelper;
import com.prilario.cepin.volley.request.ApiUrls2;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.Map;

/**
 * 把当前第三方登录的账号绑定到已有的测聘账号，成功后用该账号登录
 */
class BindLoginRequest extends GsonRequest<ReturnData<LoginBin>> {
	final TLoginAndBindActivity activity;
	private final String account;
	private final String password;

	BindLoginRequest(TLoginAndBindActivity activity, Context context, int method,
			ResponseListener listener, String account, String password) {
		super(context, method, listener);
		this.activity = activity;
		this.account = account;
		this.password = password;
	}

	@Override
	public String getUrl() {
		return ApiUrls2.getBindAccountUrl();
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		Map<String, String> params = com.prilario.cepin.volley.request.RequestParams2.buildLoginParams(account, password);
		// A missing uid or platform preference is sent as an empty string rather than being left
		// out.
		params.put("uId", PrefsUtils.getString(activity, "uid", ""));
		params.put("type", PrefsUtils.getString(activity, "platform", ""));
		return params;
	}

	@Override
	protected void onSuccess(ReturnData<LoginBin> response) {
		if (response.isStatus()) {
			// The reply data isn't used here; the login that follows supplies the login data.
			activity.loginWithAccount(account, password);
		} else {
			activity.dismissLoadingDialog(activity);
			activity.showTipDialog(response.getErrorMessage());
		}
	}

	@Override
	public void deliverError(VolleyError error) {
		activity.dismissLoadingDialog(activity);
		activity.showTipDialog(new VolleyErrorHelper(activity, error).getMessage());
	}
}
