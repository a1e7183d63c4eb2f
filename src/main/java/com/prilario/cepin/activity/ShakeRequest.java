/*
 * Volley request for one shake; ShakeActivity prepares its parameters, which are encoded in the
 * URL. Both outcomes first stop the shake feedback. On failure shaking is cleared, so the sensor
 * can start a new shake. On success it stays set while host.shakeAnimal runs with the new
 * host.shakeInfo.
 */
package com.prilario.cepin.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.ShakeInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls2;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;

/**
 * One shake: the position found drops in as an animal, and one chance is used up.
 */
class ShakeRequest extends GsonRequest<ReturnData<ShakeInfo>> {
	final ShakeActivity host;
	private final HashMap<String, String> params;

	ShakeRequest(ShakeActivity host, Context context, int method, ResponseListener listener, HashMap<String, String> params) {
		super(context, method, listener);
		this.host = host;
		this.params = params;
	}

	@Override
	public String getUrl() {
		return buildUrl(ApiUrls2.getRockUrl(), params);
	}

	@Override
	public void deliverError(VolleyError error) {
		host.stopShakeFeedback();
		host.shaking = false;
		ToastUtils.show(host, R.string.error_network);
	}

	@Override
	protected void onSuccess(ReturnData<ShakeInfo> response) {
		host.stopShakeFeedback();
		if (response.isStatus() && response.getData() != null) {
			host.shakeInfo = response.getData();
			// The local count drops by one without asking the server again; for example, 3 left
			// becomes 2 before the animal is shown.
			host.updateChance(--host.shakeCount);
			host.shakeAnimal();
		} else {
			host.shaking = false;
			ToastUtils.show(host, response.getErrorMessage());
		}
	}
}
