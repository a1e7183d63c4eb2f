/*
 * Loads all of the user's resumes for MyResumeListFragment by GET, with the session params in the
 * URL. A successful response replaces the adapter's contents and, if nothing is left, shows a
 * prompt to create a resume. Volley errors show the matching message with a reload button, and a
 * false status shows the server's error text without one.
 */
package com.prilario.cepin.fragment;

import android.content.Context;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.model.Resume;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams;

import java.util.List;

/**
 * Volley request for fetching the resume list.
 * Fetches data and updates adapter via fragment reference.
 */
class ResumeListRequest extends GsonRequest<ReturnDataList<Resume>> {

    final MyResumeListFragment fragment;

    ResumeListRequest(MyResumeListFragment fragment, Context context, int method,
            ResponseListener listener) {
        super(context, method, listener);
        this.fragment = fragment;
    }

    @Override
    public String getUrl() {
        String url = ApiUrls.getResumeListAltUrl();
        SessionManager sessionManager = new SessionManager();
        UserInfo userInfo = sessionManager.getUserInfo(fragment.getActivity());
        RequestParams params = new RequestParams(userInfo);
        // Only the base user params are sent, so the list is not paged.
        return buildUrl(url, params.getParams());
    }

    @Override
    public void deliverError(VolleyError error) {
        // Every error goes to the empty view with a reload button. ListView shows its empty view
        // only while the adapter is empty, so an existing list stays on screen and hides the
        // message.
        fragment.dismissLoading(fragment.getActivity());
        if (error instanceof NetworkError) {
            fragment.showEmpty(fragment.getString(R.string.error_network), R.drawable.ic_error, true);
        } else if (error instanceof ParseError) {
            fragment.showEmpty(fragment.getString(R.string.error_parse), R.drawable.ic_error, true);
        } else if (error instanceof ServerError) {
            fragment.showEmpty(fragment.getString(R.string.error_server), R.drawable.ic_error, true);
        } else if (error instanceof TimeoutError) {
            fragment.showEmpty(fragment.getString(R.string.error_timeout), R.drawable.ic_error, true);
        } else {
            fragment.showEmpty(fragment.getString(R.string.error_other), R.drawable.ic_error, true);
        }
    }

    @Override
    protected void onSuccess(ReturnDataList<Resume> datas) {
        fragment.dismissLoading(fragment.getActivity());
        if (datas.isStatus()) {
            List<Resume> contents = datas.getData();
            if (contents != null && !contents.isEmpty()) {
                fragment.clearEmpty();
            }
            // Clearing before adding makes each load a full replacement, so deleted resumes drop
            // out when the list reloads.
            fragment.adapter.getResumes().clear();
            fragment.adapter.addResumes(contents);
            fragment.adapter.notifyDataSetChanged();
            // The check reads the adapter after the update, so any successful response with no
            // resumes shows the create prompt, without a reload button.
            if (fragment.adapter.getResumes().isEmpty()) {
                fragment.showEmpty("你还没有简历，马上创建简历投递好工作吧", R.drawable.ic_error, false);
            }
        } else {
            fragment.showEmpty(datas.getErrorMessage(), R.drawable.ic_error, false);
        }
    }
}
