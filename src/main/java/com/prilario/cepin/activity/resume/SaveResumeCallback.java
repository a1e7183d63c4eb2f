/*
 * First step of a two-request save. It posts the most recent job (dates, company, industry, job
 * function) for the activity's resume. On success it asks the activity to send the job
 * expectations through requestSaveResume. The six expectation values are only carried here
 * unchanged, to be passed on together with the resume's work year. The loading dialog stays up
 * between the two requests and is closed here only on a request failure or a false status.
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
 * 先保存最近的一段工作经历，成功后再保存求职意向（SaveWorkInfoCallback）
 */
class SaveResumeCallback extends GsonRequest<ReturnData<String>> {
	final WorkInfoActivity activity;
	/**
	 * Held only to forward to requestSaveResume; none of them goes into this request's body.
	 */
	private final String employTypeKey, cityKey, salaryKey, functionKey, availableDate, distribution;
	private final Map<String, String> fields = new HashMap<String, String>();

	SaveResumeCallback(WorkInfoActivity activity, Context context, int method, ResponseListener listener,
			String employTypeKey, String cityKey, String salaryKey, String functionKey, String availableDate,
			String distribution, String startDate, String endDate, String company, String industry,
			String industryKey, String jobTitle, String jobTitleKey) {
		super(context, method, listener);
		this.activity = activity;
		this.employTypeKey = employTypeKey;
		this.cityKey = cityKey;
		this.salaryKey = salaryKey;
		this.functionKey = functionKey;
		this.availableDate = availableDate;
		this.distribution = distribution;
		put("StartDate", startDate);
		// The "至今" end date means no EndDate key, as in the project save.
		if (!TextUtils.equals(endDate, "至今")) {
			put("EndDate", endDate);
		}
		put("Company", company);
		put("Industry", industry);
		put("IndustryKey", industryKey);
		put("JobFunction", jobTitle);
		put("JobFunctionKey", jobTitleKey);
	}

	private void put(String key, String value) {
		if (!TextUtils.isEmpty(value)) {
			fields.put(key, value);
		}
	}

	@Override
	public String getUrl() {
		return "https://api.recruit.example/ThridEdition/Resume/SaveResumeWork";
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		UserInfo userInfo = new SessionManager().getUserInfo(activity);
		Map<String, String> params = new HashMap<String, String>(fields);
		params.put("userId", userInfo.getUserId());
		params.put("tokenId", userInfo.getTokenId());
		// Unlike the project save, the resume id comes from the activity's resume object, which
		// must be loaded before saving.
		params.put("resumeId", activity.resume.getResumeId());
		return params;
	}

	@Override
	public void deliverError(VolleyError error) {
		activity.dismissLoadingDialog(activity);
		activity.showTipDialog(new VolleyErrorHelper(activity, error).getMessage());
	}

	@Override
	protected void onSuccess(ReturnData<String> data) {
		// No dismiss here on success: the second request takes over the same loading dialog.
		if (data.isStatus()) {
			activity.requestSaveResume(employTypeKey, cityKey, salaryKey, functionKey, availableDate, distribution,
					activity.resume.getWorkYearKey());
		} else {
			activity.dismissLoadingDialog(activity);
			activity.showTipDialog(data.getErrorMessage());
		}
	}
}
