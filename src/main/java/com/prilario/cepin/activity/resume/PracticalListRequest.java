/*
 * Fetches all practical-experience entries of the current resume and fills the list screen's
 * adapter with them. Every outcome first dismisses the loading indicator. Transport errors and
 * server rejections both replace the list with an empty-state message. Transport errors pass true
 * as the last showEmptyState argument, while a server rejection passes false.
 */
package com.prilario.cepin.activity.resume;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.model.Practical;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PracticalListRequest extends GsonRequest<ReturnDataList<Practical>> {
    /**
     * The activity supplies the session context, the resume id, the empty-state calls and the
     * adapter that is refilled.
     */
    final PracticalListActivity activity;

    PracticalListRequest(PracticalListActivity activity, Context context, int method, ResponseListener listener) {
        super(context, method, listener);
        this.activity = activity;
    }

    @Override
    public String getUrl() {
        // The endpoint is fixed; user, token and resume id are sent as form parameters.
        return "http://app3.service.example/ThridEdition/Resume/GetResumePracticalList";
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        SessionManager sessionManager = new SessionManager();
        UserInfo userInfo = sessionManager.getUserInfo(activity);
        Map<String, String> params = new HashMap<>();
        params.put("userId", userInfo.getUserId());
        params.put("tokenId", userInfo.getTokenId());
        params.put("resumeId", activity.getResumeId());
        return params;
    }

    @Override
    public void deliverError(VolleyError error) {
        activity.dismissLoading(activity);
        // Each error type gets its own message string, and all of them share the same icon and the
        // flag true.
        if (error instanceof NetworkError) {
            activity.showEmptyState(activity.getString(R.string.error_network), R.drawable.ic_error, true);
        } else if (error instanceof ParseError) {
            activity.showEmptyState(activity.getString(R.string.error_parse), R.drawable.ic_error, true);
        } else if (error instanceof ServerError) {
            activity.showEmptyState(activity.getString(R.string.error_server), R.drawable.ic_error, true);
        } else if (error instanceof TimeoutError) {
            activity.showEmptyState(activity.getString(R.string.error_timeout), R.drawable.ic_error, true);
        } else {
            activity.showEmptyState(activity.getString(R.string.error_other), R.drawable.ic_error, true);
        }
    }

    @Override
    protected void onSuccess(ReturnDataList<Practical> response) {
        activity.dismissLoading(activity);
        if (response.isStatus()) {
            // getData must not be null here, because isEmpty is called on the result without a
            // check.
            List<Practical> practicals = response.getData();
            // When the list is empty, resetEmptyView is skipped, so an empty state that is already
            // shown stays on screen.
            if (!practicals.isEmpty()) {
                activity.resetEmptyView();
            }
            // The adapter is cleared before adding, so a reload replaces the rows instead of
            // appending duplicates.
            activity.adapter.getItems().clear();
            activity.adapter.addItems(practicals);
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.showEmptyState(response.getErrorMessage(), R.drawable.ic_error, false);
        }
    }
}
