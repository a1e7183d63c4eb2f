/*
 * Loads one company's details for the detail fragment and renders the outcome. buildUrl puts the
 * company id and tag name into the URL, so no body parameters are sent. Transport failures and
 * server rejections both end in the fragment's empty state with an error image. A successful
 * response stores the company on the fragment and binds its information and posts.
 */
package com.prilario.cepin.fragment;

import android.content.Context;
import android.view.View;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.model.Company;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls2;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams2;

class CompanyDetailRequest extends GsonRequest<ReturnData<Company>> {
	private final String companyId;
	final FragmentCompanyDetail detailFragment;
    private final String tagName;

	CompanyDetailRequest(FragmentCompanyDetail detailFragment, Context context,
                         int method, ResponseListener<?> listener,
                         String companyId,String tagName) {
		super(context, method, listener);
		this.detailFragment = detailFragment;
        this.companyId = companyId;
        this.tagName = tagName;
	}

	@Override
	public String getUrl() {
        return buildUrl(ApiUrls2.getCompanyDetailUrl(),
                RequestParams2.buildCustomerParams(companyId,tagName));
	}

	@Override
	public void deliverError(VolleyError error) {
		detailFragment.dismissLoading(detailFragment.getActivity());
		// Each Volley error subtype maps to its own string resource, and anything unmatched falls
		// back to the generic error text.
		String errorMessage = "";
		if (error instanceof NetworkError) {
			errorMessage = detailFragment.getString(R.string.error_network);
		} else if (error instanceof ParseError) {
			errorMessage = detailFragment.getString(R.string.error_parse);
		} else if (error instanceof ServerError) {
			errorMessage = detailFragment.getString(R.string.error_server);
		} else if (error instanceof TimeoutError) {
			errorMessage = detailFragment.getString(R.string.error_timeout);
		} else {
			errorMessage = detailFragment.getString(R.string.error_other);
		}
		detailFragment.showEmptyState(errorMessage, R.drawable.ic_error);
	}

	@Override
	protected void onSuccess(ReturnData<Company> response) {
		detailFragment.dismissLoading(detailFragment.getActivity());
		if (response.isStatus()) {
			// The fragment's company is overwritten even when the data is null; in that case
			// nothing is bound and every view keeps its previous visibility.
			detailFragment.company = response.getData();
			if (detailFragment.company != null) {
				// The content view is shown before binding and the empty view is hidden
				// afterwards, which clears any earlier error state.
				detailFragment.contentView2.setVisibility(View.VISIBLE);
				detailFragment.bindCompany(detailFragment.company);
				detailFragment.bindPosts(detailFragment.company);
				detailFragment.emptyView.setVisibility(View.GONE);
			}
		} else {
			detailFragment.showEmptyState(response.getErrorMessage(),
					R.drawable.ic_error);
		}
	}

}
