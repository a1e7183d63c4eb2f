/*
 * Logs in again with a saved third-party account after the network comes back. getParams sends
 * uid, the channel from receiver.getUmengChannel, screenName and platform to the third-party login
 * URL. A successful response is saved through AccountLoginRequest.saveLogin with the profile image
 * as the fallback photo. A failed status is ignored.
 */
package com.prilario.cepin.broadCastReceiver;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.prilario.cepin.model.LoginBin;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls2;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams2;

import java.util.Map;

/**
 * 网络恢复后用保存的第三方账号重新登录
 */
class ThirdPartyLoginRequest extends GsonRequest<ReturnData<LoginBin>> {
	final NetWorkChangeBroadCast receiver;
	final Context context;
	private final String uid;
	private final String screenName;
	private final String platform;
	private final String profileImageUrl;

	ThirdPartyLoginRequest(NetWorkChangeBroadCast receiver, Context requestContext, int method,
			ResponseListener listener, Context context, String uid, String screenName, String platform,
			String profileImageUrl) {
		super(requestContext, method, listener);
		this.receiver = receiver;
		this.context = context;
		this.uid = uid;
		this.screenName = screenName;
		this.platform = platform;
		this.profileImageUrl = profileImageUrl;
	}

	@Override
	public String getUrl() {
		return ApiUrls2.getThirdPartLoginUrl();
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// platform fills the fourth slot, the one PlatformLoginRequest fills with its tokenId.
		return RequestParams2.buildBindParams(uid, receiver.getUmengChannel(context), screenName, platform);
	}

	@Override
	protected void handleResponse(ReturnData<LoginBin> response) {
		if (response.isStatus()) {
			AccountLoginRequest.saveLogin(context, response.getData(), profileImageUrl);
		}
	}
}
