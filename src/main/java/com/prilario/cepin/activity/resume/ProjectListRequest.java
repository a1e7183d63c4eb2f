/*
 * Fetches the projects of SocialProjectExperienceListActivity's resume and shows them. When the
 * fetch fails or is refused, it shows an empty state with a message instead. getParams builds the
 * body from the session and the activity's resume id, and the callbacks then update the activity's
 * loading indicator, empty view and adapter, in that order.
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
import com.prilario.cepin.model.Project;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the project list of the campus (social) resume and replaces the adapter contents with it.
 */
class ProjectListRequest extends GsonRequest<ReturnDataList<Project>> {
    /**
     * The list activity whose adapter, empty view and loading indicator the callbacks update.
     */
    final SocialProjectExperienceListActivity activity;

    ProjectListRequest(SocialProjectExperienceListActivity activity, Context context, int method, ResponseListener listener) {
        super(context, method, listener);
        this.activity = activity;
    }

    @Override
    public String getUrl() {
        // Unlike the work list, nothing goes into the URL; all values are sent through getParams.
        return "https://app3.jobs.example/ThridEdition/Resume/GetResumeProjectList";
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Only user id, token and resume id are sent, with no paging values.
        UserInfo userInfo = new SessionManager().getUserInfo(activity);

        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userInfo.getUserId());
        params.put("tokenId", userInfo.getTokenId());

        // resumeId decides which resume's projects come back.
        params.put("resumeId", activity.getResumeId());

        return params;
    }

    @Override
    public void deliverError(VolleyError error) {
        // Loading is dismissed before any branch, so the indicator never stays up after a failure.
        activity.dismissLoading(activity);

        // Failures show an empty state with retry on (true). The delete requests differ: they show
        // a dialog and keep the list.
        if (error instanceof NetworkError) {
            // The instanceof order matters only for subclasses: NoConnectionError extends
            // NetworkError and gets the network message, and AuthFailureError reaches the last
            // branch.
            activity.showEmptyState(activity.getString(R.string.error_network), R.drawable.ic_error, true);
        } else if (error instanceof ParseError) {
            activity.showEmptyState(activity.getString(R.string.error_parse), R.drawable.ic_error, true);
        } else if (error instanceof ServerError) {
            activity.showEmptyState(activity.getString(R.string.error_server), R.drawable.ic_error, true);
        } else if (error instanceof TimeoutError) {
            activity.showEmptyState(activity.getString(R.string.error_timeout), R.drawable.ic_error, true);
        } else {
            // Any other error type, including a plain VolleyError, shows error_other.
            activity.showEmptyState(activity.getString(R.string.error_other), R.drawable.ic_error, true);
        }
    }

    @Override
    protected void onSuccess(ReturnDataList<Project> returnDataList) {
        // Success dismisses loading the same way, before the status is checked.
        activity.dismissLoading(activity);

        if (returnDataList.isStatus()) {
            // The status flag alone decides whether getData is read.
            List<Project> data = returnDataList.getData();
            // The empty view is reset only when projects arrived. An empty result keeps whatever
            // empty state is already shown.
            if (!data.isEmpty()) {
                activity.resetEmptyView();
            }

            // Clearing first makes a reload replace the items instead of appending. data must be
            // non-null here, because isEmpty was already called on it.
            activity.adapter.getList().clear();
            activity.adapter.addList(data);
            // For example, 2 projects shown and 3 returned leaves exactly those 3 after the
            // notify.
            activity.adapter.notifyDataSetChanged();
        } else {
            // A refusal from the server shows its message with retry off.
            activity.showEmptyState(returnDataList.getErrorMessage(), R.drawable.ic_error, false);
        }
    }
}
