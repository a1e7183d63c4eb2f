/*
 * Posts the account as the name parameter to the register-bind code endpoint. On success it starts
 * the activity's one-second countdown; otherwise it clears the sending flag and shows the error.
 * It writes TRegisterBindForEmailActivity's countdown, timer, timerTask and codeSending directly.
 */
package com.prilario.cepin.activity.base;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.VolleyErrorHelper;
import com.prilario.cepin.volley.request.ApiUrls2;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * 发送手机验证码，成功后开始倒计时
 */
class VerifyCodeCallback extends GsonRequest<ReturnData<String>> {
	final TRegisterBindForEmailActivity activity;
	private final String account;

	VerifyCodeCallback(TRegisterBindForEmailActivity activity, Context context, int method,
			ResponseListener listener, String account) {
		super(context, method, listener);
		this.activity = activity;
		this.account = account;
	}

	@Override
	public String getUrl() {
		return ApiUrls2.getSendRegisterBindCodeUrl();
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		Map<String, String> params = new HashMap<String, String>();
		params.put("name", account);
		return params;
	}

	@Override
	protected void onSuccess(ReturnData<String> response) {
		// On success codeSending is left as it is; only the refusal branch and deliverError clear
		// it here.
		if (response.isStatus()) {
			activity.countdown = TRegisterBindForEmailActivity.TOTAL_SECONDS;
			// A daemon Timer runs the task at once and then every 1000 ms, starting from
			// TOTAL_SECONDS.
			activity.timer = new Timer(true);
			activity.timerTask = activity.new CountdownTask();
			activity.timer.schedule(activity.timerTask, 0, 1000);
		} else {
			activity.codeSending.set(false);
			activity.showTipDialog(response.getErrorMessage());
		}
	}

	@Override
	public void deliverError(VolleyError error) {
		activity.codeSending.set(false);
		activity.showTipDialog(new VolleyErrorHelper(activity, error).getMessage());
	}
}
