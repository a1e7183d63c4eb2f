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

    DeleteEducationRequest(EducationExperienceListActivity act, Context context, int method, ResponseListener listener, Education education) {
        super(context, method, listener);
        this.activity = act;
        this.education = education;
    }

    @Override
    public String getUrl() {
        return "http://api.resume.example/ThridEdition/Resume/DeleteResumeEdu";
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        SessionManager manager = new SessionManager();
        UserInfo userInfo = manager.getUserInfo(activity);
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userInfo.getUserId());
        params.put("tokenId", userInfo.getTokenId());
        params.put("eduId", education.getId());
        params.put("resumeId", activity.getResumeId());
        return params;
    }

    @Override
    public void deliverError(VolleyError error) {
        activity.dismissLoading(activity);
        if(error instanceof NetworkError) {
            activity.showMessageDialog((CharSequence) activity.getString(R.string.error_network));
        } else if(error instanceof ParseError) {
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
    protected void handleResponse(ReturnData<String> data) {
        activity.dismissLoading(activity);
        if (data.isStatus()) {
            activity.showToast(data.getMessage());
            activity.mAdapter.getEducations().remove(education);
            activity.mAdapter.notifyDataSetChanged();

            if (activity.mAdapter.getEducations().isEmpty()) {
                activity.showEmptyState("您还没有填写教育经历，马上添加为简历加分吧。", R.drawable.ic_error, false);
            }
        } else {
            activity.showMessageDialog((CharSequence) data.getErrorMessage());
        }
    }
}
