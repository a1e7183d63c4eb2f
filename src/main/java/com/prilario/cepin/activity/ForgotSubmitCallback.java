/*
 * Sends the forgotten-password request with only the address in the body and no session. Success
 * shows the server's message and closes the screen. A refusal or a network error shows a toast and
 * leaves the screen open.
 */
package com.prilario.cepin.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls2;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for a new password to be mailed to the address given; the screen closes when it is sent.
 */
class ForgotSubmitCallback extends GsonRequest<ReturnData<String>> {
	final TBForgotActivity host;
	private final String email;

	ForgotSubmitCallback(TBForgotActivity host, Context context, int method, ResponseListener listener, String email) {
		super(context, method, listener);
		this.host = host;
		this.email = email;
	}

	@Override
	public String getUrl() {
		return ApiUrls2.getForgotPasswordUrl();
	}

	@Override
	protected Map<String, String> getParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		// Sent under the key "email" exactly as given; this request does no trimming and no format
		// check.
		params.put("email", email);
		return params;
	}

	@Override
	public void deliverError(VolleyError error) {
		ToastUtils.show(host, R.string.error_network);
	}

	@Override
	protected void onSuccess(ReturnData<String> response) {
		if (response.isStatus()) {
			ToastUtils.show(host, response.getMessage());
			// The screen is finished after the toast is queued, and the toast is still shown after
			// the activity closes.
			host.finish();
		} else {
			ToastUtils.show(host, response.getErrorMessage());
		}
	}
}
