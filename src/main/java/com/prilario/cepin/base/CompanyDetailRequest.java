/*
 * Loads one company's details and posts for the company detail screen. The URL is fixed, and the
 * body comes from RequestParams2 using the user and company ids given at construction. Whenever
 * the result cannot be shown, the activity's layout is swapped for a shared result layout, its
 * empty_view group is scaled, and an empty state with an error icon is displayed. On success the
 * company is stored on the activity, which then reveals its root view and binds first the company
 * and then its posts from that same object.
 */
package com.prilario.cepin.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.model.Company;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams2;
import com.prilario.cepin.volley.request.ApiUrls2;

import java.util.Map;

class CompanyDetailRequest extends GsonRequest<ReturnData<Company>> {
    final TCompanyDetailActivity activity;
    private final String userId;
    private final String companyId;

    CompanyDetailRequest(TCompanyDetailActivity activity, Context context, int method,
            ResponseListener listener, String userId, String companyId) {
        super(context, method, listener);
        this.activity = activity;
        this.userId = userId;
        this.companyId = companyId;
    }

    @Override
    public String getUrl() {
        return ApiUrls2.getCompanyDetailUrl();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return RequestParams2.getCompanyDetailParams(userId, companyId);
    }

    @Override
    public void deliverError(VolleyError error) {
        activity.dismissLoading(activity);

        // Replacing the content view discards the detail layout, so the empty_view lookup on the
        // next line only finds a view after this call.
        activity.setContentView(R.layout.http_result_common);
        LayoutUtils.applyScaleToGroup((ViewGroup) activity.findViewById(R.id.empty_view));

        if (error instanceof NetworkError) {
            // Every transport failure passes true as the last argument, while the server-reported
            // failure in onResponse passes false.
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
    protected void onResponse(ReturnData<Company> response) {
        activity.dismissLoading(activity);

        if (response.isStatus()) {
            activity.company = response.getData();
            // A successful response that carries no data leaves rootView as it was and shows
            // nothing, neither details nor an empty state.
            if (activity.company != null) {
                activity.rootView.setVisibility(View.VISIBLE);
                activity.bindCompany(activity.company);
                activity.bindPosts(activity.company);
            }
        } else {
            activity.setContentView(R.layout.http_result_common);
            LayoutUtils.applyScaleToGroup((ViewGroup) activity.findViewById(R.id.empty_view));

            activity.showEmptyState(response.getErrorMessage(), R.drawable.ic_error, false);
        }
    }
}
