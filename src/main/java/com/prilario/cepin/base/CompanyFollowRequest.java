/*
 * Follows or unfollows a company depending on the collect flag, then flips the activity's followed
 * state and its icon when the server agrees. The collect flag picks between two endpoints, and
 * both receive the same body: the session user plus the company id. A failure shows a message
 * dialog chosen by Volley error subtype, and a refusal shows the server's error message.
 */
package com.prilario.cepin.base;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams;

import java.util.Map;

class CompanyFollowRequest extends GsonRequest<ReturnData<String>> {
    final TCompanyDetailActivity activity;
    private final boolean collect;
    private final String companyId;

    CompanyFollowRequest(TCompanyDetailActivity activity, Context context, int method,
            ResponseListener listener, boolean collect, String companyId) {
        super(context, method, listener);
        this.activity = activity;
        this.collect = collect;
        this.companyId = companyId;
    }

    @Override
    public String getUrl() {
        // A value of true targets the collect endpoint and false targets the cancel-collect
        // endpoint.
        return collect ? ApiUrls.getCollectUrl() : ApiUrls.getCancelCollectUrl();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        UserInfo info = new SessionManager().getUserInfo(activity);
        // The company id is sent through withCustomerId, alongside whatever RequestParams derives
        // from the session user.
        Map<String, String> params = new RequestParams(info).withCustomerId(companyId);
        return params;
    }

    @Override
    public void deliverError(VolleyError error) {
        activity.dismissLoading(activity);

        if (error instanceof NetworkError) {
            activity.showMessageDialog(activity.getString(R.string.error_network));
        } else if (error instanceof ParseError) {
            activity.showMessageDialog(activity.getString(R.string.error_parse));
        } else if (error instanceof ServerError) {
            activity.showMessageDialog(activity.getString(R.string.error_server));
        } else if (error instanceof TimeoutError) {
            activity.showMessageDialog(activity.getString(R.string.error_timeout));
        } else {
            activity.showMessageDialog(activity.getString(R.string.error_other));
        }
    }

    @Override
    protected void onResponse(ReturnData<String> response) {
        activity.dismissLoading(activity);

        if (response.isStatus()) {
            // The state is toggled rather than set from collect, so it stays correct only when the
            // request direction matched the current state. For example, with collected false and
            // collect true, success turns collected to true and the icon follows.
            activity.collected = !activity.collected;
            activity.updateCollectIcon(activity.collected);
            activity.showMessageDialog(response.getMessage());
        } else {
            activity.showMessageDialog(response.getErrorMessage());
        }
    }
}
