/*
 * Sends the edited basic-information form of a resume to the server through GsonRequest and
 * reports the outcome back to the BaseInfoActivity that created it. The constructor only stores
 * the field values. getParams reads the session and the activity's resume and indicator views only
 * when Volley builds the body. On a success status the activity's resume is created or updated
 * with the returned id and the activity finishes. Transport errors and server-reported failures
 * each show a dialog and leave the form open.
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
import com.prilario.cepin.model.Resume;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

class BaseInfoSaveRequest extends GsonRequest<ReturnData<String>> {

	/**
	 * Shared with the activity in both directions: getParams reads its resume and visibility
	 * flags, and the callbacks change its resume and UI.
	 */
	final BaseInfoActivity activity;
	private final String resumeName;
	private final String chineseName;
	private final String gender;
	private final String birthday;
	private final String email;
	private final String mobile;
	private final String nation;
	private final String workYear;
	private final String workYearKey;
	private final String region;
	private final String regionCode;
	/**
	 * These second fields are alternatives for the same server keys as workYear, politics and
	 * graduateDate. getParams sends one value of each pair, chosen by which indicator view is
	 * visible.
	 */
	private final String workYearSecond;
	private final String workYearKeySecond;
	private final String jobStatus;
	private final String graduateDate;
	private final String graduateDateSecond;
	private final String politics;
	private final String politicsKey;
	private final String politicsSecond;
	private final String politicsKeySecond;
	private final String height;
	private final String weight;
	private final String healthType;
	private final String health;
	private final String nativeCity;
	private final String nativeCityKey;
	private final String qq;
	private final String hukou;
	private final String hukouKey;
	private final String marital;
	private final String address;
	private final String idCardNumber;
	private final String zipCode;
	private final String emergencyContact;
	private final String emergencyContactPhone;
	private final boolean sendToCustomer;

	/**
	 * Stores the raw strings without checking them. Null or empty values are allowed, and
	 * getParams leaves them out of the form.
	 */
	BaseInfoSaveRequest(BaseInfoActivity activity, Context context, int method, ResponseListener listener,
			String resumeName, String chineseName, String gender, String birthday, String email, String mobile, String nation,
			String workYear, String workYearKey, String region, String regionCode, String workYearSecond, String workYearKeySecond,
			String jobStatus, String graduateDate, String graduateDateSecond, String politics, String politicsKey,
			String politicsSecond, String politicsKeySecond, String height, String weight, String healthType, String health,
			String nativeCity, String nativeCityKey, String qq, String hukou, String hukouKey, String marital, String address,
			String idCardNumber, String zipCode, String emergencyContact, String emergencyContactPhone, boolean sendToCustomer) {
		super(context, method, listener);
		this.activity = activity;
		this.resumeName = resumeName;
		this.chineseName = chineseName;
		this.gender = gender;
		this.birthday = birthday;
		this.email = email;
		this.mobile = mobile;
		this.nation = nation;
		this.workYear = workYear;
		this.workYearKey = workYearKey;
		this.region = region;
		this.regionCode = regionCode;
		this.workYearSecond = workYearSecond;
		this.workYearKeySecond = workYearKeySecond;
		this.jobStatus = jobStatus;
		this.graduateDate = graduateDate;
		this.graduateDateSecond = graduateDateSecond;
		this.politics = politics;
		this.politicsKey = politicsKey;
		this.politicsSecond = politicsSecond;
		this.politicsKeySecond = politicsKeySecond;
		this.height = height;
		this.weight = weight;
		this.healthType = healthType;
		this.health = health;
		this.nativeCity = nativeCity;
		this.nativeCityKey = nativeCityKey;
		this.qq = qq;
		this.hukou = hukou;
		this.hukouKey = hukouKey;
		this.marital = marital;
		this.address = address;
		this.idCardNumber = idCardNumber;
		this.zipCode = zipCode;
		this.emergencyContact = emergencyContact;
		this.emergencyContactPhone = emergencyContactPhone;
		this.sendToCustomer = sendToCustomer;
	}

	@Override
	public String getUrl() {
		return "https://app.resume-api.example/ThridEdition/Resume/EditBaseInfo";
	}

	/**
	 * Builds the form body. Credentials are always included, and each optional field is added only
	 * when TextUtils.isEmpty is false, which treats null and "" alike. A blank field therefore
	 * sends no key at all rather than an empty value.
	 */
	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// Credentials come from the session at the time the body is built, not at construction.
		UserInfo userInfo = new SessionManager().getUserInfo(activity);
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", userInfo.getUserId());
		map.put("tokenId", userInfo.getTokenId());
		// When activity.resume is null, neither resumeId nor resumeType is sent. When it exists
		// but has no id yet, only resumeType is sent.
		if (activity.resume != null) {
			if (!TextUtils.isEmpty(activity.resume.getResumeId())) {
				map.put("resumeId", activity.resume.getResumeId());
			}
			// Concatenating with an empty string turns the type into text, so a type of 1 becomes
			// "1".
			map.put("resumeType", activity.resume.getResumeType() + "");
		}
			
		if (!TextUtils.isEmpty(resumeName)) {
			map.put("ResumeName", resumeName);
		}
		if (!TextUtils.isEmpty(chineseName)) {
			map.put("ChineseName", chineseName);
		}
		if (!TextUtils.isEmpty(gender)) {
			map.put("Gender", gender);
		}
		if (!TextUtils.isEmpty(birthday)) {
			map.put("Birthday", birthday);
		}
		if (!TextUtils.isEmpty(email)) {
			map.put("Email", email);
		}
		if (!TextUtils.isEmpty(mobile)) {
			map.put("Mobile", mobile);
		}
		if (!TextUtils.isEmpty(nation)) {
			map.put("Nation", nation);
		}
		// WorkYear and WorkYearKey are taken from the first pair when studyStatusIndicate is
		// visible. A hidden indicator drops the value even when it is non-empty.
		if (activity.studyStatusIndicate.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(workYear)) {
			map.put("WorkYear", workYear);
		}
		if (activity.studyStatusIndicate.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(workYearKey)) {
			map.put("WorkYearKey", workYearKey);
		}
		if (!TextUtils.isEmpty(region)) {
			map.put("Region", region);
		}
		if (!TextUtils.isEmpty(regionCode)) {
			map.put("RegionCode", regionCode);
		}
		// The same keys are written again from the second pair when workYearIndicate is visible.
		// If both indicators were visible, workYearSecond would replace workYear in the map,
		// because put overwrites.
		if (activity.workYearIndicate.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(workYearSecond)) {
			map.put("WorkYear", workYearSecond);
		}
		if (activity.workYearIndicate.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(workYearKeySecond)) {
			map.put("WorkYearKey", workYearKeySecond);
		}
		if (!TextUtils.isEmpty(jobStatus)) {
			map.put("JobStatus", jobStatus);
		}
		// GraduateDate follows the same pattern: graduateDateIndicate selects graduateDate,
		// socialGraduateDateIndicate selects graduateDateSecond, and the later check wins if both
		// apply.
		if (activity.graduateDateIndicate.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(graduateDate)) {
			map.put("GraduateDate", graduateDate);
		}
		if (activity.socialGraduateDateIndicate.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(graduateDateSecond)) {
			map.put("GraduateDate", graduateDateSecond);
		}
		// Politics and PoliticsKey follow it too, with politicsIndicate for the first pair and
		// socialPoliticsIndicate for the second.
		if (activity.politicsIndicate.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(politics)) {
			map.put("Politics", politics);
		}
		if (activity.politicsIndicate.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(politicsKey)) {
			map.put("PoliticsKey", politicsKey);
		}
		if (activity.socialPoliticsIndicate.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(politicsSecond)) {
			map.put("Politics", politicsSecond);
		}
		if (activity.socialPoliticsIndicate.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(politicsKeySecond)) {
			map.put("PoliticsKey", politicsKeySecond);
		}
		if (!TextUtils.isEmpty(height)) {
			map.put("Height", height);
		}
		if (!TextUtils.isEmpty(weight)) {
			map.put("Weight", weight);
		}
		if (!TextUtils.isEmpty(healthType)) {
			map.put("HealthType", healthType);
		}
		if (!TextUtils.isEmpty(health)) {
			map.put("Health", health);
		}
		if (!TextUtils.isEmpty(nativeCity)) {
			map.put("NativeCity", nativeCity);
		}
		if (!TextUtils.isEmpty(nativeCityKey)) {
			map.put("NativeCityKey", nativeCityKey);
		}
		if (!TextUtils.isEmpty(qq)) {
			map.put("QQ", qq);
		}
		if (!TextUtils.isEmpty(hukou)) {
			map.put("Hukou", hukou);
		}
		if (!TextUtils.isEmpty(hukouKey)) {
			map.put("HukouKey", hukouKey);
		}
		if (!TextUtils.isEmpty(marital)) {
			map.put("Marital", marital);
		}
		if (!TextUtils.isEmpty(address)) {
			map.put("Address", address);
		}
		if (!TextUtils.isEmpty(idCardNumber)) {
			map.put("IdCardNumber", idCardNumber);
		}
		if (!TextUtils.isEmpty(zipCode)) {
			map.put("ZipCode", zipCode);
		}
		if (!TextUtils.isEmpty(emergencyContact)) {
			map.put("EmergencyContact", emergencyContact);
		}
		if (!TextUtils.isEmpty(emergencyContactPhone)) {
			map.put("EmergencyContactPhone", emergencyContactPhone);
		}
		// This is the only optional flag that is sent unconditionally, with the boolean spelled
		// out as true or false.
		map.put("IsSendCustomer", sendToCustomer ? "true" : "false");

		return map;
	}

	/**
	 * Hides the loading indicator first, then maps the VolleyError subclass to a string resource.
	 * Any type not listed, such as AuthFailureError, falls through to the generic message.
	 */
	@Override
	public void deliverError(VolleyError error) {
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

	/**
	 * The server's status flag decides between finishing and showing the server's error text, so a
	 * parsed reply can still fail here.
	 */
	@Override
	protected void onSuccess(ReturnData<String> result) {
		activity.dismissLoading(activity);
		if (result.isStatus()) {
			// A first save of a new resume has no Resume object yet, so one is created with type 1
			// to hold the returned id.
			if (activity.resume == null) {
				activity.resume = new Resume();
				activity.resume.setResumeType(1);
			}
			activity.resume.setResumeName(resumeName);
			// The response data becomes the resume id, which later saves then send as resumeId.
			activity.resume.setResumeId(result.getData());
			activity.showToast(result.getMessage());
			// The resume is updated before finishing, so its name and id are current when
			// finishWithResult runs.
			activity.finishWithResult();
		}else{
			activity.showMessageDialog(result.getErrorMessage());
		}

	}

}
