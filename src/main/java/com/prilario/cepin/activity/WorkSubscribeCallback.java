/*
 * Clears the position subscription by saving it under the activity's uuid with every condition
 * empty. A status-true reply empties the shared SubscribeManager and asks the work tab fragment to
 * reload. A false reply shows the server's error and changes nothing locally.
 */
package com.prilario.cepin.activity;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.fragment.WorkSubscribeFragment;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.utils.SubscribeManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.CepinAuthRequestParams;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.Map;

/**
 * Deletes the position subscription (saves it without conditions), then the work tab reads it again.
 */
class WorkSubscribeCallback extends GsonRequest<ReturnData<String>> {
	final SubscribeActivity host;
	private final SubscribeActivity activity;

	WorkSubscribeCallback(SubscribeActivity host, Context context, int method, ResponseListener listener, SubscribeActivity activity) {
		super(context, method, listener);
		this.host = host;
		this.activity = activity;
	}

	@Override
	public String getUrl() {
		return ApiUrls.subscribePositionUrl();
	}

	@Override
	protected Map<String, String> getParams() {
		// The seven empty strings send every condition blank for the subscription named by
		// host.uuid.
		return new CepinAuthRequestParams(SessionManager.getInstance().getSession(host)).sendWorkSubscribeParam(host.uuid, "", "", "", "", "", "", "");
	}

	@Override
	public void deliverError(VolleyError error) {
		ToastUtils.show(host, R.string.error_network);
	}

	@Override
	protected void onSuccess(ReturnData<String> response) {
		if (response.isStatus()) {
			// The local cache is cleared before the refresh, so it matches the now empty
			// subscription on the server.
			SubscribeManager.getInstance().clearAll();
			Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("work");
			// The instanceof check also covers a missing fragment: findFragmentByTag returns null
			// when no fragment is tagged work, and then nothing is refreshed.
			if (fragment instanceof WorkSubscribeFragment) {
				((WorkSubscribeFragment) fragment).refresh();
			}
		} else {
			ToastUtils.show(host, response.getErrorMessage());
		}
	}
}
