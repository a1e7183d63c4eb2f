/*
 * Asks the server to delete one project of SocialProjectExperienceListActivity's resume and shows
 * a success in the adapter without reloading. The Project given to the constructor supplies the id
 * that is sent and is the object removed from the list. Every outcome dismisses loading first.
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
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Deletes one project of the activity's resume. It sends the project under the key "id", while the
 * work experience delete uses "workId".
 */
class ProjectDeleteRequest extends GsonRequest<ReturnData<String>> {
    /**
     * The list activity whose adapter, resume id and dialogs this request uses.
     */
    final SocialProjectExperienceListActivity activity;
    /**
     * Kept so the success path can remove exactly this object from the adapter.
     */
    private final Project project;

    ProjectDeleteRequest(SocialProjectExperienceListActivity activity, Context context, int method, ResponseListener listener, Project project) {
        super(context, method, listener);
        this.activity = activity;
        this.project = project;
    }

    @Override
    public String getUrl() {
        // The same endpoint is called by DeleteProjectListener on the edit page.
        return "https://app3.jobs.example/ThridEdition/Resume/DeleteResumeProject";
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // User id and token come from the session on each call, next to the project id and resume
        // id.
        UserInfo userInfo = new SessionManager().getUserInfo(activity);

        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userInfo.getUserId());
        params.put("tokenId", userInfo.getTokenId());

        params.put("id", project.getId());
        // resumeId is asked from the list activity, so it must be known there before the request
        // goes out.
        params.put("resumeId", activity.getResumeId());

        return params;
    }

    @Override
    public void deliverError(VolleyError error) {
        // Failures only dismiss loading and show a dialog. The list is left untouched.
        activity.dismissLoading(activity);

        // Each Volley error class maps to one string resource. NoConnectionError extends
        // NetworkError and lands in this first branch, while AuthFailureError falls through to
        // error_other.
        if (error instanceof NetworkError) {
            activity.showMessageDialog((CharSequence) activity.getString(R.string.error_network));
        } else if (error instanceof ParseError) {
            activity.showMessageDialog((CharSequence) activity.getString(R.string.error_parse));
        } else if (error instanceof ServerError) {
            activity.showMessageDialog((CharSequence) activity.getString(R.string.error_server));
        } else if (error instanceof TimeoutError) {
            activity.showMessageDialog((CharSequence) activity.getString(R.string.error_timeout));
        } else {
            // Any other VolleyError subclass, or a plain VolleyError, gets the generic message.
            activity.showMessageDialog((CharSequence) activity.getString(R.string.error_other));
        }
    }

    @Override
    protected void onSuccess(ReturnData<String> returnData) {
        activity.dismissLoading(activity);

        if (returnData.isStatus()) {
            // The server's success message is toasted before the list changes.
            activity.showToast(returnData.getMessage());

            // Removal matches by equals, so the same or an equal Project must be in the adapter.
            activity.adapter.getList().remove(project);
            // notifyDataSetChanged makes the list redraw without the removed row.
            activity.adapter.notifyDataSetChanged();

            // When the last project is removed, the add-project hint is shown with retry off.
            if (activity.adapter.getList().isEmpty()) {
                activity.showEmptyState("您还没有填写项目经验，马上添加为简历加分吧。", R.drawable.ic_error, false);
            }
        } else {
            // On a refusal nothing is removed from the list.
            activity.showMessageDialog((CharSequence) returnData.getErrorMessage());
        }
    }
}
