/*
 * Posts a url and a parameter map that the position detail screen prepared, to collect the
 * position or cancel its collection, as operation says. On success, operation becomes the host's
 * isCollected and picks the icon's drawable, so the icon and the flag change together and only
 * after the server accepts. Otherwise only a toast is shown.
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
 * Collects the position (operation true) or cancels its collection, then shows the new state.
 */
class CollectRequest extends GsonRequest<ReturnData<String>> {
	final PostDetailActivity host;
	private final String url;
	private final HashMap<String, String> params;
	private final boolean operation;

	CollectRequest(PostDetailActivity host, Context context, int method, ResponseListener listener, String url, HashMap<String, String> params, boolean operation) {
		super(context, method, listener);
		this.host = host;
		this.url = url;
		this.params = params;
		this.operation = operation;
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	protected Map<String, String> getParams() {
		// Returned as the caller built it; nothing is added here, so the map must already carry
		// any auth parameters.
		return params;
	}

	@Override
	public void deliverError(VolleyError error) {
		ToastUtils.show(host, R.string.error_network);
	}

	@Override
	protected void onSuccess(ReturnData<String> response) {
		if (response.isStatus()) {
			host.isCollected = operation;
			// Set as the view's background: true gives tb_position_collected and false gives
			// tb_position_uncollect.
			host.collectIcon.setBackgroundResource(operation ? R.drawable.tb_position_collected : R.drawable.tb_position_uncollect);
			ToastUtils.show(host, response.getMessage());
		} else {
			ToastUtils.show(host, response.getErrorMessage());
		}
	}
}
