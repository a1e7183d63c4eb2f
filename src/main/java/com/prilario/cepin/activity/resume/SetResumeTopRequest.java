/*
 * Sends a set-top request for one resume. The URL comes from ApiUrls, and RequestParams builds the
 * parameters from the session and the resume id. The result is shown only as a toast, and nothing
 * else on the screen changes.
 */
package com.prilario.cepin.activity.resume;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.prilario.cepin.model.Resume;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams;

import java.util.Map;

class SetResumeTopRequest extends GsonRequest<ReturnData<String>> {
    final ResumeDetailActivity activity;
    private final Resume resume;

    SetResumeTopRequest(ResumeDetailActivity activity, Context context, int method, ResponseListener listener, Resume resume) {
        super(context, method, listener);
        this.activity = activity;
        this.resume = resume;
    }

    @Override
    public String getUrl() {
        return ApiUrls.setResumeTopUrl();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        UserInfo userInfo = new SessionManager().getUserInfo(activity);

        // The resume is the one passed in at construction; the session is read when the parameters
        // are built.
        return new RequestParams(userInfo).withResumeIdOptional(resume.getResumeId());
    }

    @Override
    protected void onSuccess(ReturnData<String> returnData) {
        // Success and failure differ only in which text is toasted: the server's message or its
        // error message.
        if (returnData.isStatus()) {
            activity.showToast(returnData.getMessage());
        } else {
            activity.showToast(returnData.getErrorMessage());
        }
    }
}
