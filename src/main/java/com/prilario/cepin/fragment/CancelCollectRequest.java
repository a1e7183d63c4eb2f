/*
 * Sends one batch request that removes several companies from the user's collected list, then
 * updates the collect fragment's list to match the result. The constructor captures the fragment
 * and the companies to cancel. The request lifecycle then calls getUrl and getParams to build the
 * call, and calls deliverError or onSuccess when it completes. Both callbacks dismiss the
 * fragment's loading indicator before reporting to the user. On success, the list the adapter
 * returns is edited directly.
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
import com.prilario.cepin.model.Company;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams;

import java.util.List;
import java.util.Map;

class CancelCollectRequest extends GsonRequest<ReturnData<String>> {

	/**
	 * Raw list whose elements must all be Company, because getParams casts each one; any other
	 * element type throws ClassCastException.
	 */
	private final List companies;
	final FragmentCompanyCollect collectFragment;

	CancelCollectRequest(FragmentCompanyCollect collectFragment,
			Context context, int method, ResponseListener<?> listener,
			List companies) {
		super(context, method, listener);
		this.collectFragment = collectFragment;
		this.companies = companies;
	}

	@Override
	public String getUrl() {
		return ApiUrls.batchCancelCompanyCollectUrl();
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		final UserInfo userinfo = new SessionManager()
				.getUserInfo(collectFragment.getActivity());
		final RequestParams requestParams = new RequestParams(userinfo);
		// Puts a comma after every id, so ids 12 and 34 give "12,34," and an empty list gives an
		// empty string.
		StringBuilder sb = new StringBuilder();
		for (Object o : companies) {
			Company company = (Company) o;
			sb.append(company.getCustomerId()).append(",");
		}
		final String customerIds = sb.toString();
		return requestParams.withCustomerIds(customerIds);
	}

	@Override
	public void deliverError(VolleyError error) {
		collectFragment.dismissLoading(collectFragment.getActivity());
		if (error instanceof NetworkError) {
			collectFragment.showAlert(collectFragment
					.getString(R.string.error_network));
		} else if (error instanceof ParseError) {
			collectFragment.showAlert(collectFragment
					.getString(R.string.error_parse));
		} else if (error instanceof ServerError) {
			collectFragment.showAlert(collectFragment
					.getString(R.string.error_server));
		} else if (error instanceof TimeoutError) {
			collectFragment.showAlert(collectFragment
					.getString(R.string.error_timeout));
		} else {
			collectFragment.showAlert(collectFragment
					.getString(R.string.error_other));
		}
	}

	@Override
	protected void onSuccess(ReturnData<String> response) {
		collectFragment.dismissLoading(collectFragment.getActivity());
		if (response.isStatus()) {
			collectFragment.showToast(response.getMessage());
			// This removes the fragment's currently checked companies, not the list given to the
			// constructor, so the checked set must stay unchanged while the request is in flight;
			// notifyDataSetChanged then asks the adapter to redraw after the removals.
			final List<Company> companies = collectFragment.adapter.getList();
			for (Company company : collectFragment.getCheckedCompanies()) {
				companies.remove(company);
			}
			collectFragment.adapter.notifyDataSetChanged();
			// When every collected company has been removed, the fragment switches to its empty
			// state.
			if (collectFragment.adapter.getCount() == 0) {
				collectFragment.showEmptyState("抱歉！你还没有收藏企业，马上查看有兴趣的企业并果断收藏吧！",
						R.drawable.ic_error, false);
			}
		} else {
			collectFragment.showToast(response.getMessage());
		}
	}

}
