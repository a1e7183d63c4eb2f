/*
 * Fetches one user's profile by id and hands a successful reply to the same fillUserInfo used for
 * the logged-in profile. Unlike UserInfoCallback, it stores nothing in preferences, so viewing
 * another user never overwrites the saved realName.
 */
package com.prilario.cepin.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.User;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.CepinAuthRequestParams;
import com.prilario.cepin.volley.request.GsonRequest;

/**
 * Reads another user's name, avatar and signature (a recruiter of the chat) for the screen.
 */
class UserInfoByIdCallback extends GsonRequest<ReturnData<User>> {
	final UserInfoActivity host;
	private final String userId;

	UserInfoByIdCallback(UserInfoActivity host, Context context, int method, ResponseListener listener, String userId) {
		super(context, method, listener);
		this.host = host;
		this.userId = userId;
	}

	@Override
	public String getUrl() {
		// The parameters go into the URL through buildUrl: the target user id alongside the
		// session's auth values.
		return buildUrl(ApiUrls.getUserInfoUrl(), new CepinAuthRequestParams(SessionManager.getInstance().getSession(host)).userInfoParams(userId));
	}

	@Override
	public void deliverError(VolleyError error) {
		// A network error shows a fixed toast; the screen keeps whatever it was showing.
		ToastUtils.show(host, R.string.error_network);
	}

	@Override
	protected void onSuccess(ReturnData<User> response) {
		if (response.isStatus()) {
			host.fillUserInfo(response);
		} else {
			// A false status shows the server's error message and doesn't call fillUserInfo.
			ToastUtils.show(host, response.getErrorMessage());
		}
	}
}
