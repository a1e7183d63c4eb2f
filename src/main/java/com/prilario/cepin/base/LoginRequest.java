/*
 * Volley request for automatic login from the start screen. It posts the user name and password
 * built by RequestParams2 to the login URL. On a successful reply it stores the returned user
 * fields through SessionManager and routes by resume count. Every failure path, whether a
 * transport error or a false status, falls back to the recommend screen.
 */
package com.prilario.cepin.base;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.prilario.cepin.model.LoginBin;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls2;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams2;

import java.util.Map;

class LoginRequest extends GsonRequest {
	final TStartActivity activity;
    private final String userName;
    private final String password;

    LoginRequest(TStartActivity activity, Context context, int method, ResponseListener listener, String userName, String password) {
		super(context, method, listener);
		this.activity = activity;
		this.userName = userName;
		this.password = password;
	}

	@Override
	protected void deliverResponse(Object response) {
		// The cast assumes the parsed reply is a ReturnData<LoginBin>; any other type throws
		// ClassCastException here.
		handleResponse((ReturnData<LoginBin>) response);
	}

	@Override
	public String getUrl() {
		return ApiUrls2.getLoginUrl();
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return RequestParams2.buildLoginParams(userName, password);
	}

	@Override
	public void deliverError(VolleyError error) {
		activity.goToRecommend();
	}

	protected void handleResponse(ReturnData<LoginBin> response) {
		if (response.isStatus()) {
			LoginBin loginBin = response.getData();
			String userId = loginBin.getUserId();
			String userName = loginBin.getUserName();
			String realName = loginBin.getRealName();
			String tokenId = loginBin.getTokenId();
			int expires = loginBin.getExpiresIn();
			String photoUrl = loginBin.getPhotoUrl();
			String signature = loginBin.getPersonalitySignature();
			String lastActiveTime = loginBin.getLastActiveTime();

			// Every login field is copied into a fresh UserInfo, so the whole session is saved in
			// one saveUserInfo call.
			UserInfo userInfo = new UserInfo();
			userInfo.setUserId(userId);
			userInfo.setUserName(userName);
			userInfo.setRealName(realName);
			userInfo.setTokenId(tokenId);
			userInfo.setExpiresIn(expires);
			userInfo.setLastActiveTime(lastActiveTime);
			userInfo.setPhotoUrl(photoUrl);
			userInfo.setSignature(signature);

			SessionManager sessionManager = new SessionManager();
			sessionManager.saveUserInfo(activity, userInfo);
			int rCount = loginBin.getResumeCount();
			// Any positive resume count, for example 1, leads to recommend; zero or a negative
			// count leads to the detail leader screen instead.
			if (rCount > 0) {
				activity.waitThenGoToRecommend();
			} else {
				activity.waitThenGoToDetailLeader();
			}
		} else {
			activity.goToRecommend();
		}
	}
}
