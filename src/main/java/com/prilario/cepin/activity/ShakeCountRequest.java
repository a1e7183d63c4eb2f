/*
 * Volley request that reads the number of shakes left for a user; the session auth parameters and
 * a "UUID" entry go into the URL. The count is kept in host.shakeCount, which ShakeRequest lowers
 * after each successful shake, and is shown through updateChance. A refused or empty reply shows
 * the server's error and leaves the previous count.
 */
package com.prilario.cepin.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.ShakeCount;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls2;
import com.prilario.cepin.volley.request.CepinAuthRequestParams;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.Map;

/**
 * Asks how many shakes are left and shows it.
 */
class ShakeCountRequest extends GsonRequest<ReturnData<ShakeCount>> {
	final ShakeActivity host;
	private final String uuid;

	ShakeCountRequest(ShakeActivity host, Context context, int method, ResponseListener listener, String uuid) {
		super(context, method, listener);
		this.host = host;
		this.uuid = uuid;
	}

	@Override
	public String getUrl() {
		Map<String, String> params = new CepinAuthRequestParams(SessionManager.getInstance().getSession(host)).getAuthParams();
		// The uuid is added to the map returned by getAuthParams, so that map has to accept put.
		params.put("UUID", uuid);
		return buildUrl(ApiUrls2.getRockSurplusCountUrl(), params);
	}

	@Override
	public void deliverError(VolleyError error) {
		ToastUtils.show(host, R.string.error_network);
	}

	@Override
	protected void onSuccess(ReturnData<ShakeCount> response) {
		if (response.isStatus() && response.getData() != null) {
			host.shakeCount = response.getData().getSurplusCount();
			host.updateChance(host.shakeCount);
		} else {
			ToastUtils.show(host, response.getErrorMessage());
		}
	}
}
