package com.prilario.cepin.fragment;

import android.content.Context;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.CepinAuthRequestParams;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.Map;

/**
 * POST request that replaces the user's subscribed schools with the given string, sending the
 * session and uuid as form parameters. On success the fragment reloads so the label shows the
 * saved list; on failure a toast appears.
 */
class CampusSubscribeSaveRequest extends GsonRequest<ReturnData<String>> {
	final CampusSubscribeFragment fragment;
	private final String schools;

	CampusSubscribeSaveRequest(CampusSubscribeFragment fragment, Context context, int method, ResponseListener listener, String schools) {
		super(context, method, listener);
		this.fragment = fragment;
		this.schools = schools;
	}

	@Override
	public String getUrl() {
		return ApiUrls.subscribeCampusFairUrl();
	}

	@Override
	protected Map<String, String> getParams() {
		CepinAuthRequestParams params = new CepinAuthRequestParams(SessionManager.getInstance().getSession(fragment.getActivity()));
		return params.sendCampusSubscribeParam(PrefsUtils.getString(fragment.getActivity(), "uuid", ""), schools);
	}

	@Override
	public void deliverError(VolleyError error) {
		// Skipped when the fragment is detached, since there is then no context for the toast.
		if (fragment.getActivity() != null) {
			ToastUtils.show(fragment.getActivity(), R.string.error_network);
		}
	}

	@Override
	protected void onSuccess(ReturnData<String> response) {
		if (fragment.getActivity() == null) {
			return;
		}
		// The saved list is not read from this reply; refresh fetches it again from the server.
		if (response.isStatus()) {
			fragment.refresh();
		} else {
			ToastUtils.show(fragment.getActivity(), response.getErrorMessage());
		}
	}
}
