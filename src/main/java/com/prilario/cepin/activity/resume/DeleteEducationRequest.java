/*
 * Deletes one education entry from a resume for either of two screens. The education list screen
 * then drops the entry from its adapter, and the guided first-resume form closes itself after the
 * entry it was editing is deleted. Exactly one of activity and lead is set by the chosen
 * constructor. host() returns whichever one is set, so session lookup, loading dismissal, toasts
 * and error dialogs all go to the screen that started the request.
 */
package com.prilario.cepin.activity.resume;

import com.prilario.cepin.base.TBaseActivity;
import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.model.Education;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

class DeleteEducationRequest extends GsonRequest<ReturnData<String>> {
    final EducationExperienceListActivity activity;
    private final Education education;
    /** Set instead of activity by the guided first-resume form, which deletes the entry it edits. */
    final LeadEducationExperienceEditActivity lead;

    DeleteEducationRequest(LeadEducationExperienceEditActivity lead, Context context, int method, ResponseListener listener) {
        super(context, method, listener);
        this.activity = null;
        this.lead = lead;
        // The entry to delete is taken from the form at construction, so later changes to
        // lead.education do not affect this request.
        this.education = lead.education;
    }

    /**
     * Never null as long as the constructor received a non-null screen, because each constructor
     * sets exactly one of the two fields.
     */
    private TBaseActivity host() {
        return activity != null ? activity : lead;
    }

    DeleteEducationRequest(EducationExperienceListActivity act, Context context, int method, ResponseListener listener, Education education) {
        super(context, method, listener);
        this.activity = act;
        this.lead = null;
        this.education = education;
    }

    @Override
    public String getUrl() {
        return "http://api.resume.example/ThridEdition/Resume/DeleteResumeEdu";
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        SessionManager manager = new SessionManager();
        UserInfo userInfo = manager.getUserInfo(host());
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userInfo.getUserId());
        params.put("tokenId", userInfo.getTokenId());
        params.put("eduId", education.getId());
        // The resume id comes from a method on the list screen but from a field on the lead form.
        params.put("resumeId", activity != null ? activity.getResumeId() : lead.resumeId);
        return params;
    }

    @Override
    public void deliverError(VolleyError error) {
        // The loading indicator is dismissed first on every error type, before the message dialog
        // is shown.
        host().dismissLoading(host());
        if(error instanceof NetworkError) {
            host().showMessageDialog((CharSequence) host().getString(R.string.error_network));
        } else if(error instanceof ParseError) {
            host().showMessageDialog((CharSequence) host().getString(R.string.error_parse));
        } else if (error instanceof ServerError) {
            host().showMessageDialog((CharSequence) host().getString(R.string.error_server));
        } else if (error instanceof TimeoutError) {
            host().showMessageDialog((CharSequence) host().getString(R.string.error_timeout));
        } else {
            host().showMessageDialog((CharSequence) host().getString(R.string.error_other));
        }
    }

    @Override
    protected void handleResponse(ReturnData<String> data) {
        host().dismissLoading(host());
        if (data.isStatus()) {
            host().showToast(data.getMessage());
            // The lead form has no adapter, and activity is null in that mode. Returning here
            // keeps the adapter code below from running.
            if (lead != null) {
                lead.finishWithResult();
                return;
            }
            activity.mAdapter.getEducations().remove(education);
            activity.mAdapter.notifyDataSetChanged();

            if (activity.mAdapter.getEducations().isEmpty()) {
                activity.showEmptyState("您还没有填写教育经历，马上添加为简历加分吧。", R.drawable.ic_error, false);
            }
        } else {
            host().showMessageDialog((CharSequence) data.getErrorMessage());
        }
    }
}
