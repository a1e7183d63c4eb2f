/*
 * Saves the profile by sending the stored real name together with the nickname from the screen to
 * the third-party user edit endpoint. The real name is read from the realName preference that
 * UserInfoCallback writes, so it is sent as an empty string when the profile was never loaded. On
 * success the nickname becomes the stored userName, and the screen closes with RESULT_OK.
 */
package com.prilario.cepin.activity;

import android.app.Activity;
import android.content.Context;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.CepinAuthRequestParams;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.Map;

/**
 * Saves the nickname typed on the screen (the real name stays as stored), then closes it.
 */
class SubmitProfileCallback extends GsonRequest<ReturnData<String>> {
	final UserInfoActivity host;
	private final String nickname;

	SubmitProfileCallback(UserInfoActivity host, Context context, int method, ResponseListener listener) {
		super(context, method, listener);
		this.host = host;
		// The nickname is read once, here, so the value sent and the value later saved under
		// userName are the same even if the field changes in between.
		this.nickname = host.nicknameLayout.getEdit();
	}

	@Override
	public String getUrl() {
		return ApiUrls.editThirdPartyUserUrl();
	}

	@Override
	protected Map<String, String> getParams() {
		return new CepinAuthRequestParams(SessionManager.getInstance().getSession(host)).savePersonalInfoParams(PrefsUtils.getString(host, "realName", ""), nickname);
	}

	@Override
	public void deliverError(VolleyError error) {
		ToastUtils.show(host, R.string.error_network);
	}

	@Override
	protected void onSuccess(ReturnData<String> response) {
		if (response.isStatus()) {
			// userName is updated only after the server accepts the save, so a rejected save
			// leaves the old name stored.
			PrefsUtils.putString(host, "userName", nickname);
			ToastUtils.show(host, response.getMessage());
			host.setResult(Activity.RESULT_OK);
			host.finish();
		} else {
			ToastUtils.show(host, response.getErrorMessage());
		}
	}
}
