/*
 * Fetches one page of exams for CepinListFragment and shows the outcome in that fragment. getUrl
 * combines the current session with the page number and page size to build the query. The error
 * and response callbacks both hide the fragment's loading indicator first. They then either fill
 * its adapter or show an error in its empty-state view.
 */
package com.prilario.cepin.fragment;

import android.content.Context;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.model.Exam;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams;

import java.util.List;

/**
 * 测验列表请求
 */
class CepinExamListRequest extends GsonRequest<ReturnDataList<Exam>> {

    final CepinListFragment owner;

    /**
     * Page index and page size are fixed at construction, so resending this object fetches the
     * same page.
     */
    private final int page;

    private final int pageSize;

    CepinExamListRequest(CepinListFragment owner, Context context, int type,
                         ResponseListener listener, int page, int pageSize) {
        super(context, type, listener);
        this.owner = owner;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public String getUrl() {
        // The session is read when the URL is requested, not at construction, so it reflects
        // whoever is logged in at send time.
        UserInfo userInfo = new SessionManager().getUserInfo(
                owner.getActivity());
        return buildUrl("https://app3.recruit-service.example/DynamicState/GetExamList",
                new RequestParams(userInfo).withListPage(String.valueOf(page),
                        String.valueOf(pageSize)));
    }

    @Override
    public void deliverError(VolleyError volleyError) {
        owner.dismissLoading(owner.getActivity());
        // Each Volley error subclass maps to its own message with the same icon; any other type
        // falls through to error_other.
        if (volleyError instanceof NetworkError) {
            owner.updateEmptyState(owner.getString(R.string.error_network),
                    R.drawable.ic_error);
        } else if (volleyError instanceof ParseError) {
            owner.updateEmptyState(owner.getString(R.string.error_parse),
                    R.drawable.ic_error);
        } else if (volleyError instanceof ServerError) {
            owner.updateEmptyState(owner.getString(R.string.error_server),
                    R.drawable.ic_error);
        } else if (volleyError instanceof TimeoutError) {
            owner.updateEmptyState(owner.getString(R.string.error_timeout),
                    R.drawable.ic_error);
        } else {
            owner.updateEmptyState(owner.getString(R.string.error_other),
                    R.drawable.ic_error);
        }
    }

    @Override
    protected void handleResponse(ReturnDataList<Exam> response) {
        owner.dismissLoading(owner.getActivity());
        // A false status means the server answered but rejected the call, so the server's own
        // message is shown instead of a generic one.
        if (response.isStatus()) {
            List<Exam> exams = response.getData();
            // An empty list still reaches the adapter, but the previous empty-state view is left
            // in place.
            if (!exams.isEmpty()) {
                owner.resetEmptyState();
            }
            owner.adapter.setData(exams);
            owner.adapter.notifyDataSetChanged();
        } else {
            owner.updateEmptyState(response.getErrorMessage(), R.drawable.ic_error);
        }
    }

}
