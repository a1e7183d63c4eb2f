/*
 * Loads pages of the user's delivered resumes into DeliverFragment, whose list view supports
 * pull-to-refresh. Every response or error ends the refresh state and dismisses the loading
 * dialog. Successful pages are appended, with page 1 clearing the adapter first. The footer shows
 * loading only after a full page. Errors appear as a toast over existing rows, or as the empty
 * state when no rows are shown.
 */
package com.prilario.cepin.fragment;

import android.content.Context;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.model.Deliver;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams;

import java.util.List;

/**
 * 我的已投递简历列表请求
 */
class DeliverListRequest extends GsonRequest<ReturnDataList<Deliver>> {

    final DeliverFragment owner;

    private final int page;

    private final int pageSize;

    DeliverListRequest(DeliverFragment owner, Context context, int type,
                       ResponseListener listener, int page, int pageSize) {
        super(context, type, listener);
        this.owner = owner;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public String getUrl() {
        String url = ApiUrls.getDeliveredResumeListUrl();
        UserInfo userInfo = new SessionManager().getUserInfo(
                owner.getActivity());
        return buildUrl(url, new RequestParams(userInfo).withFilterPage(
                String.valueOf(page), String.valueOf(pageSize)));
    }

    @Override
    public void deliverError(VolleyError volleyError) {
        owner.dismissLoading(owner.getActivity());
        // Ends the refresh state before any message, so the list never stays refreshing after a
        // failure.
        owner.listView.onRefreshComplete();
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
        if (owner.adapter.getCount() > 0) {
            owner.showToast(errorMsg);
            owner.listHelper.resetFooter();
        } else {
            owner.showEmptyState(errorMsg, R.drawable.ic_error, true);
        }
    }

    @Override
    protected void handleResponse(ReturnDataList<Deliver> response) {
        owner.dismissLoading(owner.getActivity());
        // The footer is hidden up front and shown again below only when a full page arrives.
        owner.listHelper.hideFooter();
        owner.listView.onRefreshComplete();
        if (response.isStatus()) {
            List<Deliver> delivers = response.getData();
            if (!delivers.isEmpty()) {
                owner.clearEmptyState();
            }
            // With pageSize 10, a page of 10 shows the loading footer, and a page of 6 leaves it
            // hidden.
            if (delivers.size() >= pageSize) {
                owner.listHelper.showLoadingFooter();
            } else {
                owner.listHelper.hideFooter();
            }
            // Page 1 replaces the list. When it is also a full page, the adapter is cleared again
            // and the loading footer shown, which matches what the steps above already did.
            if (page == 1) {
                owner.adapter.clearData();
            }
            if (page == 1 && delivers.size() >= pageSize) {
                owner.adapter.clearData();
                owner.listHelper.showLoadingFooter();
            }
            owner.adapter.addData(delivers);
            owner.adapter.notifyDataSetChanged();
        } else if (response.getErrorCode() == 2000) {
            owner.listHelper.hideFooter();
        } else {

            // Other failures toast the server message over existing rows, or show it in the empty
            // state with the flag false.
            if (owner.adapter.getCount() > 0) {
                owner.showToast(response.getErrorMessage());
                owner.listHelper.resetFooter();
            } else {
                owner.showEmptyState(response.getErrorMessage(), R.drawable.ic_error, false);
            }
        }
    }

}
