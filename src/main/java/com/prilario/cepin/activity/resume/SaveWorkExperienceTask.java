/*
 * Saves one work experience entry of a resume. Only fields that hold text are sent, along with
 * values read live from the edit screen. The constructor captures the form's strings. getParams
 * later combines them with the session, the activity's resume id and existing entry, and the
 * current visibility and check state of several views, which decide which description and abroad
 * flag go out. On success the server message is shown and the activity's finishWithResult is
 * called, which a subclass can redirect; a failed response only shows a toast and leaves the form
 * open.
 */
package com.prilario.cepin.activity.resume;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

class SaveWorkExperienceTask extends GsonRequest<ReturnData<String>> {

	final WorkExperienceEditActivity activity;
	private final String startDate;
	private final String endDate;;
	private final String company;
	private final String salary;
	private final String nature;
	private final String natureKey;
	private final String size;
	private final String sizeKey;
	private final String industry;
	private final String industryKey;
	private final String jobFunction;
	private final String jobFunctionKey;
	private final String jobCity;
	private final String jobCityKey;
	private final String companyRanking;
	private final String content;
	/**
	 * Alternate description text, sent under the same Content key as content when the school duty
	 * field is visible.
	 */
	private final String contentAlternate;
	private final String attestorName;
	private final String attestorRelation;
	private final String attestorPosition;
	private final String attestorCompany;
	private final String attestorPhone;

	SaveWorkExperienceTask(WorkExperienceEditActivity activity, Context context, int method, ResponseListener listener,
			String startDate, String endDate, String company, String salary, String nature, String natureKey,
			String size, String sizeKey, String industry, String industryKey, String jobFunction,
			String jobFunctionKey, String jobCity, String jobCityKey, String companyRanking, String content,
			String contentAlternate, String attestorName, String attestorRelation, String attestorPosition,
			String attestorCompany, String attestorPhone
			) {
		super(context, method, listener);
		this.activity = activity;
		this.startDate = startDate;
		this.endDate = endDate;
		this.company = company;
		this.salary = salary;
		this.nature = nature;
		this.natureKey = natureKey;
		this.size = size;
		this.sizeKey = sizeKey;
		this.industry = industry;
		this.industryKey = industryKey;
		this.jobFunction = jobFunction;
		this.jobFunctionKey = jobFunctionKey;
		this.jobCity = jobCity;
		this.jobCityKey = jobCityKey;
		this.companyRanking = companyRanking;
		this.content = content;
		this.contentAlternate = contentAlternate;
		this.attestorName = attestorName;
		this.attestorRelation = attestorRelation;
		this.attestorPosition = attestorPosition;
		this.attestorCompany = attestorCompany;
		this.attestorPhone = attestorPhone;
	}

	@Override
	public String getUrl() {
		return "https://api.recruit.example/ThridEdition/Resume/SaveResumeWork";
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		SessionManager sessionManager = new SessionManager();
		UserInfo userInfo = sessionManager.getUserInfo(activity);
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", userInfo.getUserId());
		map.put("tokenId", userInfo.getTokenId());
		// An empty resume id is left out. Id is added only when the screen is editing an existing
		// entry, so a new entry carries none.
		if (!TextUtils.isEmpty(activity.resumeId)) {
			map.put("resumeId", activity.resumeId);
		}
		if (activity.workExperience != null) {
			map.put("Id", activity.workExperience.getId());
		}
		if (!TextUtils.isEmpty(this.startDate)) {
			map.put("StartDate", this.startDate);
		}
		// The stored endDate only decides whether the key is present; the value sent is the
		// end-date field's current text, read when the body is built.
		if (!TextUtils.isEmpty(this.endDate)) {
			map.put("EndDate", activity.endDateIndicator.getValueView().getText().toString());
		}
		if (!TextUtils.isEmpty(this.company)) {
			map.put("Company", this.company);
		}
		if (!TextUtils.isEmpty(this.salary)) {
			map.put("Salary", this.salary);
		}
		// Nature, size and industry values and their Key counterparts are tested separately, so
		// either one of a pair can be sent alone.
		if (!TextUtils.isEmpty(this.nature)) {
			map.put("Nature", this.nature);
		}
		if (!TextUtils.isEmpty(this.natureKey)) {
			map.put("NatureKey", this.natureKey);
		}
		if (!TextUtils.isEmpty(this.size)) {
			map.put("Size", this.size);
		}
		if (!TextUtils.isEmpty(this.sizeKey)) {
			map.put("SizeKey", this.sizeKey);
		}
		if (!TextUtils.isEmpty(this.industry)) {
			map.put("Industry", this.industry);
		}
		if (!TextUtils.isEmpty(this.industryKey)) {
			map.put("IndustryKey", this.industryKey);
		}
		if (!TextUtils.isEmpty(this.jobFunction)) {
			map.put("JobFunction", this.jobFunction);
		}
		if (!TextUtils.isEmpty(this.jobFunction)) {
			map.put("JobFunctionKey", this.jobFunctionKey);
		}
		if (!TextUtils.isEmpty(this.jobCity)) {
			map.put("JobCity", this.jobCity);
		}
		if (!TextUtils.isEmpty(this.jobCityKey)) {
			map.put("JobCityKey", this.jobCityKey);
		}
		if (!TextUtils.isEmpty(this.companyRanking)) {
			map.put("CompanyRanking", this.companyRanking);
		}
		// The description comes from whichever duty field is visible. The school check runs
		// second, so if both were visible, contentAlternate would overwrite content under the
		// Content key.
		if (activity.socialDutyIndicator.getVisibility() == View.VISIBLE) {
			if (!TextUtils.isEmpty(this.content)) {
				map.put("Content", this.content);
			}
		}
		if (activity.schoolDutyIndicator.getVisibility() == View.VISIBLE) {
			if (!TextUtils.isEmpty(this.contentAlternate)) {
				map.put("Content", this.contentAlternate);
			}
		}
		// IsAbroad is sent as the string "true" or "false" from the checkbox in the visible
		// layout, and the school layout wins if both are visible. With neither layout visible, the
		// key is left out.
		if (activity.socialLayout.getVisibility() == View.VISIBLE) {
			map.put("IsAbroad", activity.socialCheckBox.isChecked() ? "true" : "false");
		}
		if (activity.schoolLayout.getVisibility() == View.VISIBLE) {
			map.put("IsAbroad", activity.schoolCheckBox.isChecked() ? "true" : "false");
		}
		// The attestor details are all optional and follow the same rule: each is sent only if it
		// is non-empty.
		if (!TextUtils.isEmpty(this.attestorName)) {
			map.put("AttestorName", this.attestorName);
		}
		if (!TextUtils.isEmpty(this.attestorRelation)) {
			map.put("AttestorRelation", this.attestorRelation);
		}
		if (!TextUtils.isEmpty(this.attestorPosition)) {
			map.put("AttestorPosition", this.attestorPosition);
		}
		if (!TextUtils.isEmpty(this.attestorCompany)) {
			map.put("AttestorCompany", this.attestorCompany);
		}
		if (!TextUtils.isEmpty(this.attestorPhone)) {
			map.put("AttestorPhone", this.attestorPhone);
		}
		return map;
	}

	@Override
	public void deliverError(VolleyError error) {
		// Closes the loading indicator and shows the message that matches the Volley error
		// subclass, with generic text for any other subclass.
		activity.dismissLoading(activity);
		if (error instanceof NetworkError) {
			activity.showMessageDialog(activity.getString(R.string.error_network));
		} else if (error instanceof ParseError) {
			activity.showMessageDialog(activity.getString(R.string.error_parse));
		} else if (error instanceof ServerError) {
			activity.showMessageDialog(activity.getString(R.string.error_server));
		} else if (error instanceof TimeoutError) {
			activity.showMessageDialog(activity.getString(R.string.error_timeout));
		} else {
			activity.showMessageDialog(activity.getString(R.string.error_other));
		}
	}

	@Override
	protected void onSuccess(ReturnData<String> response) {
		activity.dismissLoading(activity);
		if (response.isStatus()) {
			activity.showToast(response.getMessage());
			// WorkExperienceNotPerfectActivity overrides finishWithResult to open the
			// recommendation screen, so this one call serves both the plain editor and that
			// variant.
			activity.finishWithResult();
		} else {
			// Unlike the other save tasks, a failure reported by the server appears as a toast and
			// not as a dialog.
			activity.showToast(response.getErrorMessage());
		}
	}

}
