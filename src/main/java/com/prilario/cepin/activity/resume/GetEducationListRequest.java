/*
 * Loads the education entries of the current resume and fills the education list screen's adapter
 * with them. The parameters are the session user id and token plus the activity's resume id. A
 * successful reply replaces the adapter's contents. Any failure, from the transport or from the
 * server, switches the screen to its empty state with a message.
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
import com.prilario.cepin.model.Education;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GetEducationListRequest extends GsonRequest<ReturnDataList<Education>> {

    final EducationExperienceListActivity activity;

    GetEducationListRequest(EducationExperienceListActivity act, Context context, int method, ResponseListener listener) {
        super(context, method, listener);
        this.activity = act;
    }

    @Override
    public String getUrl() {
        return "http://api.resume.example/ThridEdition/Resume/GetResumeEduList";
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        SessionManager manager = new SessionManager();
        UserInfo userInfo = manager.getUserInfo(activity);
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userInfo.getUserId());
        params.put("tokenId", userInfo.getTokenId());
        params.put("resumeId", activity.getResumeId());
        return params;
    }

    @Override
    public void deliverError(VolleyError error) {
        // Loading is dismissed first on every error type. The empty state is then shown with a
        // matching message and the third argument true, unlike the false used below for a failure
        // reported by the server.
        activity.dismissLoading(activity);
        if(error instanceof NetworkError) {
            activity.showEmptyState(activity.getString(R.string.error_network), R.drawable.ic_error, true);
        } else if(error instanceof ParseError) {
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
    protected void handleResponse(ReturnDataList<Education> response) {
        activity.dismissLoading(activity);
        if (response.isStatus()) {
            List<Education> mEducationList = response.getData();
            // The empty view is reset only when entries arrived, so an empty result leaves the
            // screen's current empty state in place.
            if (!mEducationList.isEmpty()) {
                activity.resetEmptyView();
            }

            // addEducations appends, so clearing first is what makes a reload replace the old
            // entries instead of duplicating them.
            activity.mAdapter.getEducations().clear();
            activity.mAdapter.addEducations(mEducationList);
            activity.mAdapter.notifyDataSetChanged();

        } else {
            // When the server answers with a failed status, its own error message is shown in the
            // empty state.
            activity.showEmptyState(response.getErrorMessage(), R.drawable.ic_error, false);
        }
    }
}
