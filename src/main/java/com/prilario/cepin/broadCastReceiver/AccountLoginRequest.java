/*
 * Logs in again with a saved account and password once the network comes back. getParams sends the
 * two values to the login URL. A successful response is saved as the session, and a failed status
 * is ignored. saveLogin is shared with ThirdPartyLoginRequest, so both paths store the session the
 * same way.
 */
package com.prilario.cepin.broadCastReceiver;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.prilario.cepin.model.LoginBin;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls2;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams2;

import java.util.Map;

/**
 * 网络恢复后用保存的账号密码重新登录
 */
class AccountLoginRequest extends GsonRequest<ReturnData<LoginBin>> {
	final NetWorkChangeBroadCast receiver;
	/**
	 * Kept apart from the context given to the request; this one is used to save the session.
	 */
	final Context context;
	private final String account;
	private final String password;

	AccountLoginRequest(NetWorkChangeBroadCast receiver, Context requestContext, int method, ResponseListener listener,
			String account, String password, Context context) {
		super(requestContext, method, listener);
		this.receiver = receiver;
		this.account = account;
		this.password = password;
		this.context = context;
	}

	@Override
	public String getUrl() {
		return ApiUrls2.getLoginUrl();
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return RequestParams2.buildLoginParams(account, password);
	}

	@Override
	protected void handleResponse(ReturnData<LoginBin> response) {
		if (response.isStatus()) {
			// An account login has no platform photo, so null is passed as the fallback.
			saveLogin(context, response.getData(), null);
		}
	}

	/** Saves the session as a login does; a user without a photo keeps the platform's one. */
	static void saveLogin(Context context, LoginBin loginBin, String defaultPhotoUrl) {
		UserInfo userInfo = new UserInfo();
		userInfo.setUserId(loginBin.getUserId());
		userInfo.setUserName(loginBin.getUserName());
		userInfo.setRealName(loginBin.getRealName());
		userInfo.setTokenId(loginBin.getTokenId());
		userInfo.setExpiresIn(loginBin.getExpiresIn());
		userInfo.setLastActiveTime(loginBin.getLastActiveTime());
		String photoUrl = loginBin.getPhotoUrl();
		// An empty server photo with a null fallback leaves the photo null.
		userInfo.setPhotoUrl(TextUtils.isEmpty(photoUrl) ? defaultPhotoUrl : photoUrl);
		userInfo.setSignature(loginBin.getPersonalitySignature());
		new SessionManager().saveUserInfo(context, userInfo);
		// Besides the session, is_logined is set to true.
		PrefsUtils.putBoolean(context, "is_logined", true);
	}
}
