/*
 * Fetches the full details of one resume for the detail screen. Unlike the other requests here,
 * the user id, token and resume id go into the URL through buildUrl rather than through getParams.
 * This works whatever method is passed, since Volley sends getParams only in a request body. On
 * success the resume is stored on the activity and bound to its views. On an error, the whole
 * content view is replaced with a shared result layout that shows the message.
 */
package com.prilario.cepin.activity.resume;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.model.Resume;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

class GetResumeInfoRequest extends GsonRequest<ReturnData<Resume>> {
    final ResumeDetailActivity activity;

    GetResumeInfoRequest(ResumeDetailActivity activity, Context context, int method, ResponseListener listener) {
        super(context, method, listener);
        this.activity = activity;
    }

    @Override
    public String getUrl() {
        UserInfo userInfo = new SessionManager().getUserInfo(activity);

        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userInfo.getUserId());
        params.put("tokenId", userInfo.getTokenId());

        // Uses the activity's resumeId2 field, read at the moment the URL is requested.
        params.put("resumeId", activity.resumeId2);

        return buildUrl("https://app3.jobs.example/ThridEdition/Resume/GetResumeInfo", params);
    }

    @Override
    public void deliverError(VolleyError error) {
        activity.dismissLoading(activity);

        // Swaps the screen's layout for the common result layout and scales its empty view before
        // the error is shown, so the message has a place to appear. The last argument is true here
        // and false for server-reported failures.
        activity.setContentView(R.layout.http_result_common);
        LayoutUtils.applyScaleToGroup((ViewGroup) activity.findViewById(R.id.empty_view));

        if (error instanceof NetworkError) {
            activity.showLoadError(activity.getString(R.string.error_network), R.drawable.ic_error, true);
        } else if (error instanceof ParseError) {
            activity.showLoadError(activity.getString(R.string.error_parse), R.drawable.ic_error, true);
        } else if (error instanceof ServerError) {
            activity.showLoadError(activity.getString(R.string.error_server), R.drawable.ic_error, true);
        } else if (error instanceof TimeoutError) {
            activity.showLoadError(activity.getString(R.string.error_timeout), R.drawable.ic_error, true);
        } else {
            activity.showLoadError(activity.getString(R.string.error_other), R.drawable.ic_error, true);
        }
    }

    @Override
    protected void onSuccess(ReturnData<Resume> returnData) {
        activity.dismissLoading(activity);
        if (returnData.isStatus()) {
            activity.resume = returnData.getData();

            // A success with null data dismisses the loading indicator but leaves rootView's
            // visibility unchanged and binds nothing.
            if (activity.resume != null) {
                activity.rootView.setVisibility(View.VISIBLE);

                activity.bindResume(activity.resume);
            }
        } else {
            activity.setContentView(R.layout.http_result_common);
            LayoutUtils.applyScaleToGroup((ViewGroup) activity.findViewById(R.id.empty_view));

            activity.showLoadError(returnData.getErrorMessage(), R.drawable.ic_error, false);
        }
    }
}
