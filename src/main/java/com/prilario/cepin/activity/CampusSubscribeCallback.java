/*
 * Posts the host's campus fair subscription for its uuid, with an empty school list, to the
 * subscribe-campus url. On success it looks up the fragment tagged "campus" in activity and, if
 * that fragment is a CampusSubscribeFragment, tells it to refresh. Errors and failed statuses only
 * show a toast.
 */
package com.prilario.cepin.activity;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.fragment.CampusSubscribeFragment;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.CepinAuthRequestParams;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.Map;

/**
 * Deletes the campus fair subscription (saves it without schools), then the campus tab reads it again.
 */
class CampusSubscribeCallback extends GsonRequest<ReturnData<String>> {
	/**
	 * Supplies the session, the uuid and the toasts; activity is the screen whose fragment manager
	 * is searched.
	 */
	final SubscribeActivity host;
	private final SubscribeActivity activity;

	CampusSubscribeCallback(SubscribeActivity host, Context context, int method, ResponseListener listener, SubscribeActivity activity) {
		super(context, method, listener);
		this.host = host;
		this.activity = activity;
	}

	@Override
	public String getUrl() {
		return ApiUrls.subscribeCampusFairUrl();
	}

	@Override
	protected Map<String, String> getParams() {
		// The second argument is an empty string, so no schools are sent with the subscription.
		return new CepinAuthRequestParams(SessionManager.getInstance().getSession(host)).sendCampusSubscribeParam(host.uuid, "");
	}

	@Override
	public void deliverError(VolleyError error) {
		ToastUtils.show(host, R.string.error_network);
	}

	@Override
	protected void onSuccess(ReturnData<String> response) {
		if (response.isStatus()) {
			Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("campus");
			// The instanceof check also covers a missing tab: findFragmentByTag gives null when no
			// fragment has the tag, and then the refresh is skipped.
			if (fragment instanceof CampusSubscribeFragment) {
				((CampusSubscribeFragment) fragment).refresh();
			}
		} else {
			ToastUtils.show(host, response.getErrorMessage());
		}
	}
}
