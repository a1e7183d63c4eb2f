/*
 * Reports the app's version name to the server along with the current user's session; the only
 * visible effect is a debug log. getUrl puts userId, tokenId, a fixed appType and the version into
 * the query at send time.
 */
package com.prilario.cepin.fragment;

import android.content.Context;

import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.util.LogUtils;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交新版本信息
 */
class UploadAppVersionRequest extends GsonRequest<ReturnData<String>> {

	final RecommendJobFragment owner;

	/**
	 * Version string supplied by the caller, sent unchanged as appVersion.
	 */
	private final String versionName;


	UploadAppVersionRequest(RecommendJobFragment owner, Context context, int type, ResponseListener listener, String versionName) {
		super(context, type, listener);
		this.owner = owner;
		this.versionName = versionName;
	}

	@Override
	public String getUrl() {
		UserInfo userInfo = new SessionManager().getUserInfo(owner.getActivity());
		Map<String , String> map = new HashMap<String, String>();
		map.put("userId", userInfo.getUserId());
		map.put("tokenId", userInfo.getTokenId());
		map.put("appType", "1");
		map.put("appVersion", versionName);
		return buildUrl("https://app3.recruit-service.example/ThridEdition/User/UpdateAppVersion", map);
	}


	@Override
	protected void handleResponse(ReturnData<String> response) {
		// Only a successful status logs the server's message; a false status leads to no action.
		if (response.isStatus() ) {
			LogUtils.debug("DEBUG", "uploadVersion = " + response.getMessage());
		} 
	}

}
