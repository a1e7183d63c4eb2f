/*
 * Deletes one work experience entry from a resume over the network and then updates the work
 * experience list screen to match. The parameters are the session's user id and token, the entry's
 * id and the screen's resume id. Both outcomes first dismiss the loading indicator. A reported
 * success removes the entry from the adapter and redraws the list. A transport error or a
 * server-reported failure shows a message dialog and leaves the list as it was.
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
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.WorkExperience;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

class DeleteWorkExperienceRequest extends GsonRequest<ReturnData<String>> {
    final WorkExperienceListActivity activity;
    private final WorkExperience experience;

    DeleteWorkExperienceRequest(WorkExperienceListActivity activity, Context context, int method, ResponseListener listener, WorkExperience experience) {
        super(context, method, listener);
        this.activity = activity;
        this.experience = experience;
    }

    @Override
    public String getUrl() {
        return "https://app3.jobs.example/ThridEdition/Resume/DeleteResumeWork";
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // The session is read when the parameters are built, so the token current at send time is
        // the one sent.
        UserInfo userInfo = new SessionManager().getUserInfo(activity);

        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userInfo.getUserId());
        params.put("tokenId", userInfo.getTokenId());

        // The entry id goes under the key "workId", where the project request uses "id".
        params.put("workId", experience.getId());
        params.put("resumeId", activity.getResumeId());

        return params;
    }

    @Override
    public void deliverError(VolleyError error) {
        // Does not call super, so the base class's error handling is skipped. The loading
        // indicator is closed first, and then one message is chosen by the Volley error subtype,
        // with any other type falling to the generic text.
        activity.dismissLoading(activity);

        if (error instanceof NetworkError) {
            activity.showMessageDialog((CharSequence) activity.getString(R.string.error_network));
        } else if (error instanceof ParseError) {
            activity.showMessageDialog((CharSequence) activity.getString(R.string.error_parse));
        } else if (error instanceof ServerError) {
            activity.showMessageDialog((CharSequence) activity.getString(R.string.error_server));
        } else if (error instanceof TimeoutError) {
            activity.showMessageDialog((CharSequence) activity.getString(R.string.error_timeout));
        } else {
            activity.showMessageDialog((CharSequence) activity.getString(R.string.error_other));
        }
    }

    @Override
    protected void onSuccess(ReturnData<String> returnData) {
        activity.dismissLoading(activity);

        if (returnData.isStatus()) {
            activity.showToast(returnData.getMessage());

            // Removes the WorkExperience given at construction from the adapter's live list,
            // matched by the list's equals rule, and then redraws. Emptying the list brings up the
            // empty-state prompt with false as its final flag.
            activity.adapter.getItems().remove(experience);
            activity.adapter.notifyDataSetChanged();

            if (activity.adapter.getItems().isEmpty()) {
                activity.showEmptyState("您还没有填写工作经历，马上添加为简历加分吧。", R.drawable.ic_error, false);
            }
        } else {
            activity.showMessageDialog((CharSequence) returnData.getErrorMessage());
        }
    }
}
