/*
 * Loads this device's position subscription. The session and device parameters go through
 * getParams, and on success the subscribed regions and job functions are written to preferences
 * under fixed keys.
 */
package com.prilario.cepin.server;

import android.content.Context;

import com.prilario.cepin.model.PostSubscribe;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.CepinAuthRequestParams;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.Map;

/**
 * The device's position subscription: its regions and job functions are kept for the shake.
 */
class PostSubscribeLoader extends GsonRequest<ReturnData<PostSubscribe>> {
	final DynamicService service;

	PostSubscribeLoader(DynamicService service, Context context, int method, ResponseListener listener) {
		super(context, method, listener);
		this.service = service;
	}

	@Override
	public String getUrl() {
		// The URL stays fixed, and every parameter comes from getParams.
		return ApiUrls.getSubscribePositionUrl();
	}

	@Override
	protected Map<String, String> getParams() {
		return new CepinAuthRequestParams(SessionManager.getInstance().getSession(service)).getWorkSubscribeParam(service.deviceUuid);
	}

	@Override
	protected void onSuccess(ReturnData<PostSubscribe> response) {
		// A false status or missing data leaves the stored values as they were.
		if (response.isStatus() && response.getData() != null) {
			// Both keys are overwritten together on every successful reply.
			PrefsUtils.putString(service, "post_region", response.getData().getAddress());
			PrefsUtils.putString(service, "post_function", response.getData().getJobFunctions());
		}
	}
}
