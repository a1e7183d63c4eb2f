/*
 * Loads pages of the user's followed companies into FragmentCompanyCollect. When the fragment
 * arguments set seeResumeList, it loads pages of the companies that viewed a given resume instead.
 * Results are appended to the adapter, with page 1 clearing it first, and the footer shows whether
 * another page may follow. Failures become a toast when rows are already shown, or the fragment's
 * empty state when the list is empty.
 */
package com.prilario.cepin.fragment;

import android.content.Context;
import android.os.Bundle;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.model.Company;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams;

import java.util.HashMap;
import java.util.List;

/**
 * 我收藏的企业公司请求
 */
class CompanyCollectListRequest extends
        GsonRequest<ReturnDataList<Company>> {

    final FragmentCompanyCollect owner;

    private final int page;

    private final int pageSize;

    CompanyCollectListRequest(FragmentCompanyCollect owner,
                              Context context, int type,
                              ResponseListener listener, int page, int pageSize) {
        super(context, type, listener);
        this.owner = owner;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public String getUrl() {
        String url = ApiUrls.getCompanyFocusListUrl();
        UserInfo userInfo = new SessionManager().getUserInfo(
                owner.getActivity());
        // The parameter map holds the session user and the page values, and the resume branch
        // below adds to this same map.
        HashMap<String, String> params = new RequestParams(userInfo).withFilterPage(
                String.valueOf(page), String.valueOf(pageSize));
        // SeeResumeCompanyActivity shows the companies that viewed the resume it names
        Bundle args = owner.getArguments();
        // Without arguments, or with the flag false, the followed-company endpoint and parameters
        // stay unchanged.
        if (args != null && args.getBoolean("seeResumeList")) {
            url = ApiUrls.searchResumeCustomerListUrl();
            params.put("resumeId", args.getString("resumeId"));
        }
        return buildUrl(url, params);
    }

    @Override
    public void deliverError(VolleyError volleyError) {
        owner.dismissLoading(owner.getActivity());
        String errorMsg = null;
        if (volleyError instanceof NetworkError) {
            errorMsg = owner.getString(R.string.error_network);
        } else if (volleyError instanceof ParseError) {
            errorMsg = owner.getString(R.string.error_parse);
        } else if (volleyError instanceof ServerError) {
            errorMsg = owner.getString(R.string.error_server);
        } else if (volleyError instanceof TimeoutError) {
            errorMsg = owner.getString(R.string.error_timeout);
        } else {
            errorMsg = owner.getString(R.string.error_other);
        }

        // With rows on screen, the error does not replace them: it is toasted and the footer is
        // reset instead.
        if (owner.adapter.getCount() > 0) {
            owner.showToast(errorMsg);
            owner.listHelper.resetFooter();
        } else {
            owner.showEmptyState(errorMsg, R.drawable.ic_error, true);
        }
    }

    @Override
    protected void handleResponse(
            ReturnDataList<Company> response) {
        owner.dismissLoading(owner.getActivity());
        if (response.isStatus()) {
            List<Company> companies = response.getData();
            if (!companies.isEmpty()) {
                owner.clearEmptyState();
            }
            // A full page means more rows may follow. For example, with pageSize 20, a page of 20
            // rows keeps the loading footer, while 12 rows hides it as the last page.
            if (companies.size() >= pageSize) {
                owner.listHelper.showLoadingFooter();
                owner.listHelper.resetFooter();
            } else {
                owner.listHelper.hideFooter();
            }
            // Page 1 is a fresh load, so old rows are dropped before appending. Later pages only
            // add to the end.
            if (page == 1) {
                owner.adapter.getData().clear();
                owner.adapter.notifyDataSetChanged();
            }
            owner.adapter.addData(companies);
            owner.adapter.notifyDataSetChanged();
        } else {
            // A server-reported failure follows the same rule as a transport error: toast over
            // existing rows, empty state otherwise, with the flag false.
            if (owner.adapter.getCount() > 0) {
                owner.showToast(response.getErrorMessage());
                owner.listHelper.resetFooter();
            } else {
                owner.adapter.getData().clear();
                owner.adapter.notifyDataSetChanged();
                owner.showEmptyState(response.getErrorMessage(),
                        R.drawable.ic_error, false);
            }
        }
    }

}
