/*
 * Deletes one resume for MyResumeListFragment by POST, with the resume id and the user's session
 * data as form params. On success the server's message is toasted and the fragment reloads its
 * list. A false status or a Volley error only toasts, leaving the list as it was. The loading
 * dialog opened by deleteResume is dismissed in every case.
 */
package com.prilario.cepin.fragment;

import android.content.Context;

import com.android.volley.AuthFailureError;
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
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams;

import java.util.Map;

/**
 * Volley request for deleting a resume.
 * Reloads the fragment's resume list when the deletion succeeds.
 */
class ResumeDeleteRequest extends GsonRequest<ReturnData<String>> {

    final MyResumeListFragment fragment;
    /**
     * The resume to delete; only its id is sent.
     */
    private final Resume resume;

    ResumeDeleteRequest(MyResumeListFragment fragment, Context context, int method,
            ResponseListener listener, Resume resume) {
        super(context, method, listener);
        this.fragment = fragment;
        this.resume = resume;
    }

    @Override
    public String getUrl() {
        return ApiUrls.deletePlatformResumeUrl();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        SessionManager sessionManager = new SessionManager();
        // The session is read when Volley builds the body, through the fragment's current
        // activity.
        UserInfo userInfo = sessionManager.getUserInfo(fragment.getActivity());
        RequestParams request = new RequestParams(userInfo);

        Map<String, String> params = request.withResumeIdOptionalAlt(resume.getResumeId());
        return params;
    }

    @Override
    public void deliverError(VolleyError error) {
        // Dismissing first means no error path leaves the dialog up. Each Volley subtype then maps
        // to its own message.
        fragment.dismissLoading(fragment.getActivity());
        if (error instanceof NetworkError) {
            fragment.showToast(fragment.getString(R.string.error_network));
        } else if (error instanceof ParseError) {
            fragment.showToast(fragment.getString(R.string.error_parse));
        } else if (error instanceof ServerError) {
            fragment.showToast(fragment.getString(R.string.error_server));
        } else if (error instanceof TimeoutError) {
            fragment.showToast(fragment.getString(R.string.error_timeout));
        } else {
            fragment.showToast(fragment.getString(R.string.error_other));
        }
    }

    @Override
    protected void onSuccess(ReturnData<String> data) {
        fragment.dismissLoading(fragment.getActivity());
        // After a successful delete the list is fetched again from the server rather than the row
        // being removed locally.
        if (data.isStatus()) {
            fragment.showToast(data.getMessage());
            fragment.loadResumes();
        } else {
            fragment.showToast(data.getErrorMessage());
        }
    }
}
