/*
 * Posts a url and a parameter map that the detail screen prepared. The same class serves both
 * collect and cancel, and only the collect flag tells them apart. On success the flag becomes the
 * host's collected state and the button is redrawn, so the screen changes only after the server
 * accepts.
 */
package com.prilario.cepin.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects the fair or cancels its collection; the button follows.
 */
class CampusFocusRequest extends GsonRequest<ReturnData<String>> {
	final CampusDetailActivity host;
	private final String url;
	/**
	 * Used exactly as given and returned on every getParams call; nothing is added here, so it
	 * must already hold whatever the server needs.
	 */
	private final HashMap<String, String> params;
	private final boolean collect;

	CampusFocusRequest(CampusDetailActivity host, Context context, int method, ResponseListener listener, String url, HashMap<String, String> params, boolean collect) {
		super(context, method, listener);
		this.host = host;
		this.url = url;
		this.params = params;
		this.collect = collect;
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	protected Map<String, String> getParams() {
		return params;
	}

	@Override
	public void deliverError(VolleyError error) {
		ToastUtils.show(host, R.string.error_network);
	}

	@Override
	protected void onSuccess(ReturnData<String> response) {
		if (response.isStatus()) {
			// Set before the button is redrawn so that flag and button match; a failed status
			// leaves both as they were.
			host.collected = collect;
			host.updateCollectButton(collect);
			ToastUtils.show(host, response.getMessage());
		} else {
			ToastUtils.show(host, response.getErrorMessage());
		}
	}
}
