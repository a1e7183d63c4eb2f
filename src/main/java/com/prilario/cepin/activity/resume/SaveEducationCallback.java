/*
 * Saves one education entry of the campus resume. The constructor copies the form values into
 * fields, and getParams adds the session, the resume id and, for an existing entry, its Id.
 * Success closes the page with finishOk; refusals and errors show a tip dialog.
 */
package com.prilario.cepin.activity.resume;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.VolleyErrorHelper;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存校园招聘简历的一条教育经历，成功后返回列表。显示的学历是两个学历框中可见的那个
 */
class SaveEducationCallback extends GsonRequest<ReturnData<String>> {
	final SchoolEducationExperienceEditActivity activity;
	/**
	 * Holds only the form values that are not blank, filled once in the constructor.
	 */
	private final Map<String, String> fields = new HashMap<String, String>();

	SaveEducationCallback(SchoolEducationExperienceEditActivity activity, Context context, int method,
			ResponseListener listener, String degree, String degree1, String degreeKey, String degreeKey1,
			String xuewei, String school, String major, String majorKey, String startDate, String endDate,
			String scoreRanking, String courses) {
		super(context, method, listener);
		this.activity = activity;
		// The degree pair is chosen from degreeView1's visibility at the moment of construction;
		// later changes have no effect.
		boolean second = activity.degreeView1.getVisibility() == android.view.View.VISIBLE;
		put("Degree", second ? degree1 : degree);
		put("DegreeKey", second ? degreeKey1 : degreeKey);
		put("XueWei", xuewei);
		put("School", school);
		// With no tag the value is "", which put then drops, so SchoolCode is not sent at all. The
		// tag is set when a school suggestion is chosen.
		put("SchoolCode", activity.schoolView.getEditText().getTag() == null ? ""
				: activity.schoolView.getEditText().getTag().toString());
		put("Major", major);
		put("MajorKey", majorKey);
		put("StartDate", startDate);
		// An end date of 至今 is left out entirely rather than sent as text.
		if (!TextUtils.equals(endDate, "至今")) {
			put("EndDate", endDate);
		}
		put("ScoreRanking", scoreRanking);
		put("Description", courses);
	}

	private void put(String key, String value) {
		// Null and empty values are skipped, so the server gets a missing key rather than an empty
		// one.
		if (!TextUtils.isEmpty(value)) {
			fields.put(key, value);
		}
	}

	@Override
	public String getUrl() {
		return "http://api.resume.example/ThridEdition/Resume/SaveResumeEdu";
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		UserInfo userInfo = new SessionManager().getUserInfo(activity);
		// getParams works on a copy, so calling it again never adds session keys to fields.
		Map<String, String> params = new HashMap<String, String>(fields);
		params.put("userId", userInfo.getUserId());
		params.put("tokenId", userInfo.getTokenId());
		params.put("resumeId", activity.getIntent().getStringExtra("resumeId"));
		// A new entry with no id is sent without Id; editing entry 42 adds Id=42.
		if (!TextUtils.isEmpty(activity.education.getId())) {
			params.put("Id", activity.education.getId());
		}
		return params;
	}

	@Override
	public void deliverError(VolleyError error) {
		activity.dismissLoadingDialog(activity);
		activity.showTipDialog(new VolleyErrorHelper(activity, error).getMessage());
	}

	@Override
	protected void onSuccess(ReturnData<String> data) {
		activity.dismissLoadingDialog(activity);
		if (data.isStatus()) {
			activity.finishOk();
		} else {
			activity.showTipDialog(data.getErrorMessage());
		}
	}
}
