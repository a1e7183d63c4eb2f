/*
 * Sends a request to delete the resume shown on the detail screen. The URL and parameters come
 * from shared helpers, using the user's session and the resume's id.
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

class DeleteResumeRequest extends GsonRequest<ReturnData<String>> {
    final ResumeDetailActivity activity;
    private final Resume resume;

    DeleteResumeRequest(ResumeDetailActivity activity, Context context, int method, ResponseListener listener, Resume resume) {
        super(context, method, listener);
        this.activity = activity;
        this.resume = resume;
    }

    @Override
    public String getUrl() {
        return ApiUrls.deletePlatformResumeUrl();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        UserInfo userInfo = new SessionManager().getUserInfo(activity);

        // RequestParams packs the session info and the resume id. The resume is the one captured
        // at construction, not whatever the activity holds now.
        return new RequestParams(userInfo).withResumeIdOptionalAlt(resume.getResumeId());
    }

    @Override
    protected void onSuccess(ReturnData<String> returnData) {
        // On success a toast is shown and the detail screen closes. On failure only the server's
        // error text is toasted, and the screen stays open.
        if (returnData.isStatus()) {
            activity.showToast(returnData.getMessage());

            activity.finish();
        } else {
            activity.showToast(returnData.getErrorMessage());
        }
    }
}
