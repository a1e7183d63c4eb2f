/*
 * GET request for the user's position subscription, sent by WorkSubscribeFragment. The URL is
 * built from the current session and the "uuid" preference. A positive reply goes to
 * showSubscribe; other replies and errors become toasts.
 */
package com.prilario.cepin.fragment;

import android.content.Context;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.PostSubscribe;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.CepinAuthRequestParams;
import com.prilario.cepin.volley.request.GsonRequest;

class WorkSubscribeLoadRequest extends GsonRequest<ReturnData<PostSubscribe>> {
	final WorkSubscribeFragment fragment;

	WorkSubscribeLoadRequest(WorkSubscribeFragment fragment, Context context, int method, ResponseListener listener) {
		super(context, method, listener);
		this.fragment = fragment;
	}

	@Override
	public String getUrl() {
		CepinAuthRequestParams params = new CepinAuthRequestParams(SessionManager.getInstance().getSession(fragment.getActivity()));
		// The uuid is read when the URL is built; if the preference is absent, an empty string is
		// sent.
		return buildUrl(ApiUrls.getSubscribePositionUrl(), params.getWorkSubscribeParam(PrefsUtils.getString(fragment.getActivity(), "uuid", "")));
	}

	@Override
	public void deliverError(VolleyError error) {
		if (fragment.getActivity() != null) {
			ToastUtils.show(fragment.getActivity(), R.string.error_network);
		}
	}

	@Override
	protected void onSuccess(ReturnData<PostSubscribe> response) {
		// A reply after the fragment has detached is dropped, because getActivity is then null and
		// showSubscribe needs it for preferences and resources.
		if (fragment.getActivity() == null) {
			return;
		}
		if (response.isStatus()) {
			fragment.showSubscribe(response.getData());
		} else {
			ToastUtils.show(fragment.getActivity(), response.getErrorMessage());
		}
	}
}
