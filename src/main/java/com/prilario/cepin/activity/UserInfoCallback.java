/*
 * Loads the logged-in user's profile with the session's auth parameters and fills UserInfoActivity
 * from it. It also stores the real name under realName, which SubmitProfileCallback reads back
 * when saving. So this request must complete before a save, or the real name goes out empty.
 */
package com.prilario.cepin.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.User;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.CepinAuthRequestParams;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.Map;

/**
 * Reads the logged-in user's profile and fills the screen with it; the real name is kept for the
 * session, as the profile is saved with it.
 */
class UserInfoCallback extends GsonRequest<ReturnData<User>> {
	final UserInfoActivity host;

	UserInfoCallback(UserInfoActivity host, Context context, int method, ResponseListener listener) {
		super(context, method, listener);
		this.host = host;
	}

	@Override
	public String getUrl() {
		return ApiUrls.getUserUrl();
	}

	@Override
	protected Map<String, String> getParams() {
		return new CepinAuthRequestParams(SessionManager.getInstance().getSession(host)).getAuthParams();
	}

	@Override
	public void deliverError(VolleyError error) {
		ToastUtils.show(host, R.string.error_network);
	}

	@Override
	protected void onSuccess(ReturnData<User> response) {
		if (response.isStatus()) {
			// Data can be null even on a status-true reply. Then nothing is stored, but
			// fillUserInfo still receives the response.
			if (response.getData() != null) {
				PrefsUtils.putString(host, "realName", response.getData().getRealName());
			}
			host.fillUserInfo(response);
		} else {
			// A false status leaves both the preference and the screen unchanged and only shows
			// the server's error.
			ToastUtils.show(host, response.getErrorMessage());
		}
	}
}
