/*
 * Saves an education entry on the current resume from either the regular education edit screen or
 * the guided first-resume form. Each constructor sets one of activity and lead and copies the
 * field values into the request. host() then sends session lookup, the resume id, dialogs and the
 * final finishWithResult call to that screen. getParams sends optional fields only when they are
 * non-empty, and on the lead form it may swap in the second degree pair.
 */
package com.prilario.cepin.activity.resume;

import android.content.Context;
import android.text.TextUtils;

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

class SaveEducationRequest extends GsonRequest<ReturnData<String>> {

    final EducationExperienceEditActivity activity;
    /** Set instead of activity by the guided first-resume form; it also sends its second degree pair. */
    final LeadEducationExperienceEditActivity lead;
    /**
     * Only the lead constructor assigns these, so they stay null for requests from the regular
     * edit screen.
     */
    private String degree2, degreeKey2;
    private final String degree;
    private final String degreeKey;
    private final String xueWei;
    private final String school;
    private final String schoolCode;
    private final String major;
    private final String majorKey;
    private final String startDate;
    private final String endDate;
    private final String scoreRanking;
    private final String description;

    SaveEducationRequest(EducationExperienceEditActivity act, Context context, int method, ResponseListener listener, String degree, String degreeKey, String xueWei, String school, String schoolCode, String major, String majorKey, String startDate, String endDate, String scoreRanking, String description) {
        super(context, method, listener);
        this.activity = act;
        this.lead = null;
        this.degree = degree;
        this.degreeKey = degreeKey;
        this.xueWei = xueWei;
        this.school = school;
        this.schoolCode = schoolCode;
        this.major = major;
        this.majorKey = majorKey;
        this.startDate = startDate;
        this.endDate = endDate;
        this.scoreRanking = scoreRanking;
        this.description = description;
    }

    SaveEducationRequest(LeadEducationExperienceEditActivity lead, Context context, int method, ResponseListener listener,
            String degree, String degree2, String degreeKey, String degreeKey2, String xueWei, String school,
            String major, String majorKey, String startDate, String endDate, String scoreRanking, String description) {
        super(context, method, listener);
        this.activity = null;
        this.lead = lead;
        this.degree = degree;
        this.degree2 = degree2;
        this.degreeKey = degreeKey;
        this.degreeKey2 = degreeKey2;
        this.xueWei = xueWei;
        this.school = school;
        // The school code is read from the tag on the school input's text field when the request
        // is built. A missing tag becomes an empty string, which getParams then leaves out.
        this.schoolCode = lead.schoolInput.getEditText().getTag() == null ? ""
                : lead.schoolInput.getEditText().getTag().toString();
        this.major = major;
        this.majorKey = majorKey;
        this.startDate = startDate;
        this.endDate = endDate;
        this.scoreRanking = scoreRanking;
        this.description = description;
    }

    @Override
    public String getUrl() {
        return "http://api.resume.example/ThridEdition/Resume/SaveResumeEdu";
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        SessionManager manager = new SessionManager();
        UserInfo userInfo = manager.getUserInfo(host());
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userInfo.getUserId());
        params.put("tokenId", userInfo.getTokenId());
        params.put("resumeId", host().resumeId);
        // The entry's Id is sent only when the screen is editing an existing entry; with no
        // education on the screen, the key is absent.
        Education education = activity != null ? activity.education : lead.education;
        if (education != null) {
            params.put("Id", education.getId());
        }
        // The second degree indicator's visibility is checked when the parameters are built. When
        // it is visible, the second pair is sent even if null or empty, and the first pair is not
        // sent at all. Otherwise each value of the first pair goes out only if non-empty.
        if (lead != null && lead.degreeIndicator2.getVisibility() == android.view.View.VISIBLE) {
            params.put("Degree", degree2);
            params.put("DegreeKey", degreeKey2);
        } else {
            if (!TextUtils.isEmpty(degree)) {
                params.put("Degree", degree);
            }
            if (!TextUtils.isEmpty(degreeKey)) {
                params.put("DegreeKey", degreeKey);
            }
        }
        // Each remaining optional field is left out when null or empty rather than sent as an
        // empty string.
        if (!TextUtils.isEmpty(xueWei)) {
            params.put("XueWei", xueWei);
        }
        if (!TextUtils.isEmpty(school)) {
            params.put("School", school);
        }
        if (!TextUtils.isEmpty(schoolCode)) {
            params.put("SchoolCode", schoolCode);
        }
        if (!TextUtils.isEmpty(major)) {
            params.put("Major", major);
        }
        if (!TextUtils.isEmpty(majorKey)) {
            params.put("MajorKey", majorKey);
        }
        if (!TextUtils.isEmpty(startDate)) {
            params.put("StartDate", startDate);
        }
        // "至今" (up to now) means the education is ongoing, so no end date is sent
        if (!TextUtils.isEmpty(endDate) && !TextUtils.equals(endDate, "至今")) {
            params.put("EndDate", endDate);
        }
        if (!TextUtils.isEmpty(scoreRanking)) {
            params.put("ScoreRanking", scoreRanking);
        }
        if (!TextUtils.isEmpty(description)) {
            params.put("Description", description);
        }
        return params;
    }

    @Override
    public void deliverError(VolleyError error) {
        // Loading is dismissed on the host before the error dialog, for every error type.
        host().dismissLoading(host());
        if(error instanceof NetworkError) {
            host().showMessageDialog(host().getString(R.string.error_network));
        } else if(error instanceof ParseError) {
            host().showMessageDialog(host().getString(R.string.error_parse));
        } else if (error instanceof ServerError) {
            host().showMessageDialog(host().getString(R.string.error_server));
        } else if (error instanceof TimeoutError) {
            host().showMessageDialog(host().getString(R.string.error_timeout));
        } else {
            host().showMessageDialog(host().getString(R.string.error_other));
        }
    }

    @Override
    protected void handleResponse(ReturnData<String> returnData) {
        host().dismissLoading(host());
        if (returnData.isStatus()) {
            host().showToast(returnData.getMessage());
            // Both screens close through their own finishWithResult once the server confirms the
            // save. On a refusal the screen stays open and shows the server's message.
            if (activity != null) {
                activity.finishWithResult();
            } else {
                lead.finishWithResult();
            }
        } else {
            host().showMessageDialog(returnData.getErrorMessage());
        }
    }

    /**
     * Returns whichever screen the constructor set, typed as the shared AbstractEditActivity. That
     * type is where resumeId, loading and dialogs are reached.
     */
    private AbstractEditActivity host() {
        return activity != null ? activity : lead;
    }
}
