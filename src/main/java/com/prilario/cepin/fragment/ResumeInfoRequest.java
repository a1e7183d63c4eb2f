/*
 * Fetches the full detail of one resume so a new resume can start from it.
 * MyResumeListFragment.createResume sends it with the source id, the new resume's type as action,
 * and a fallback base resume. On success the work-year code is passed through the fragment's
 * applyGraduateCode for that type, and the result goes to openEditor. Failures and false statuses
 * show an alert and open nothing.
 */
package com.prilario.cepin.fragment;

import android.content.Context;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.db.model.BaseCode;
import com.prilario.cepin.model.Resume;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Volley request for fetching full resume detail.
 * Opens the editor with the loaded resume as the base for a new one.
 */
class ResumeInfoRequest extends GsonRequest<ReturnData<Resume>> {

    final MyResumeListFragment fragment;
    private final String resumeId;
    /**
     * The resume type chosen for the new resume, 1 or 2 from the source dialog.
     */
    private final int action;
    /**
     * The fallback base used when the server returns no data.
     */
    private final Resume resume;

    ResumeInfoRequest(MyResumeListFragment fragment, Context context, int method,
            ResponseListener listener, String resumeId, int action, Resume resume) {
        super(context, method, listener);
        this.fragment = fragment;
        this.resumeId = resumeId;
        this.action = action;
        this.resume = resume;
    }

    @Override
    public String getUrl() {
        // The user id, token id and resume id travel as query parameters of a GET, appended by
        // buildUrl.
        SessionManager sessionManager = new SessionManager();
        UserInfo userInfo = sessionManager.getUserInfo(fragment.getActivity());
        String url = "http://app3.jobsite.example/ThridEdition/Resume/GetResumeInfo";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userInfo.getUserId());
        params.put("tokenId", userInfo.getTokenId());
        params.put("resumeId", resumeId);
        return buildUrl(url, params);
    }

    @Override
    public void deliverError(VolleyError error) {
        // Errors appear as alerts after the loading dialog is dismissed, and no editor is opened.
        fragment.dismissLoading(fragment.getActivity());
        if (error instanceof NetworkError) {
            fragment.showAlert(fragment.getString(R.string.error_network));
        } else if (error instanceof ParseError) {
            fragment.showAlert(fragment.getString(R.string.error_parse));
        } else if (error instanceof ServerError) {
            fragment.showAlert(fragment.getString(R.string.error_server));
        } else if (error instanceof TimeoutError) {
            fragment.showAlert(fragment.getString(R.string.error_timeout));
        } else {
            fragment.showAlert(fragment.getString(R.string.error_other));
        }
    }

    @Override
    protected void onSuccess(ReturnData<Resume> contentData) {
        fragment.dismissLoading(fragment.getActivity());
        if (contentData.isStatus()) {
            Resume content = contentData.getData();
            if (content != null) {
                // The work-year key and name are wrapped in a BaseCode, passed through
                // applyGraduateCode with the new type, and written back, so the editor gets the
                // pair that call returns.
                BaseCode newGraduateCode = new BaseCode();
                newGraduateCode.setCodeKey(content.getWorkYearKey());
                newGraduateCode.setCodeName(content.getWorkYear());
                BaseCode graduateCode = fragment.applyGraduateCode(newGraduateCode, action);
                content.setWorkYearKey(graduateCode.getCodeKey());
                content.setWorkYear(graduateCode.getCodeName());
                fragment.openEditor(content, action);
            } else {
                // A response with no data still opens the editor, using the base resume passed in
                // by createResume.
                fragment.openEditor(resume, action);
            }
        } else {
            fragment.showAlert(contentData.getErrorMessage());
        }
    }
}
