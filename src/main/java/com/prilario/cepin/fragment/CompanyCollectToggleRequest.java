/*
 * Toggles whether a single company is collected, from the detail screen. The collected flag passed
 * at construction picks the endpoint: true uses the cancel URL and false the collect URL.
 * getParams sends the user's session parameters plus the one customer id. On success, the
 * fragment's own collected flag is flipped and passed to the host's favorite state, so the flag
 * given here must match the fragment's state when the request is sent.
 */
package com.prilario.cepin.fragment;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams;

import java.util.Map;

class CompanyCollectToggleRequest extends GsonRequest<ReturnData<String>> {
	/**
	 * State before the request; it only chooses between the cancel and collect endpoints and is
	 * never updated.
	 */
	private final boolean collected;
	private final String customerId;
	final FragmentCompanyDetail detailFragment;

	CompanyCollectToggleRequest(FragmentCompanyDetail fragmentCompanyDetail,
			Context context, int method, ResponseListener<?> listener,
			boolean collected, String customerId) {
		super(context, method, listener);
		this.detailFragment = fragmentCompanyDetail;
		this.collected = collected;
		this.customerId = customerId;
	}

	@Override
	public String getUrl() {
		String url = "";
		if (collected) {
			url = ApiUrls.cancelCompanyCollectUrl();
		} else {
			url = ApiUrls.collectCompanyUrl();
		}
		return url;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		final UserInfo userinfo = new SessionManager()
				.getUserInfo(detailFragment.getActivity());
		final RequestParams requestParams = new RequestParams(userinfo);
		return requestParams.withCustomerId(customerId);
	}

	@Override
	public void deliverError(VolleyError error) {
		detailFragment.dismissLoading(detailFragment.getActivity());
		if (error instanceof NetworkError) {
			detailFragment.showAlert(detailFragment
					.getString(R.string.error_network));
		} else if (error instanceof ParseError) {
			detailFragment.showAlert(detailFragment
					.getString(R.string.error_parse));
		} else if (error instanceof ServerError) {
			detailFragment.showAlert(detailFragment
					.getString(R.string.error_server));
		} else if (error instanceof TimeoutError) {
			detailFragment.showAlert(detailFragment
					.getString(R.string.error_timeout));
		} else {
			detailFragment.showAlert(detailFragment
					.getString(R.string.error_other));
		}
	}

	@Override
	protected void onSuccess(ReturnData<String> response) {
		detailFragment.dismissLoading(detailFragment.getActivity());
		if (response.isStatus()) {
			// Flipping the fragment's flag, for example from false to true after a collect, makes
			// the next tap choose the opposite endpoint.
			detailFragment.collected = !detailFragment.collected;
			detailFragment.host.setFavorite(detailFragment.collected);
			detailFragment.showAlert(response.getMessage());
		} else {
			// Failure shows getErrorMessage, while success shows getMessage.
			detailFragment.showAlert(response.getErrorMessage());
		}
	}

}
