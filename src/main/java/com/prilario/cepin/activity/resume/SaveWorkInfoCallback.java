/*
 * Posts the job expectations of a resume (employment type, city, salary, job function, available
 * time, work years and whether distribution is allowed) and returns to the caller with an OK
 * result. It runs as the second request after SaveResumeCallback. getParams adds the session user,
 * the token and the resume id read from the activity. The loading dialog is closed in every
 * outcome, and only a true status ends the activity, through finishWithOk.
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
 * 保存求职意向，成功后返回
 */
class SaveWorkInfoCallback extends GsonRequest<ReturnData<String>> {
	final WorkInfoActivity activity;
	private final Map<String, String> fields = new HashMap<String, String>();

	SaveWorkInfoCallback(WorkInfoActivity activity, Context context, int method, ResponseListener listener,
			String employTypeKey, String cityKey, String salaryKey, String functionKey, String availableDate,
			String distribution, String workYears) {
		super(context, method, listener);
		this.activity = activity;
		put("ExpectEmployType", employTypeKey);
		put("ExpectCity", cityKey);
		put("ExpectSalary", salaryKey);
		put("ExpectJobFunction", functionKey);
		put("AvailableType", availableDate);
		// The yes/no text becomes a boolean string: "是" gives "true", "否" gives "false", and
		// anything else, including empty, sends no IsAllowDistribution key.
		if (TextUtils.equals(distribution, "是")) {
			fields.put("IsAllowDistribution", "true");
		} else if (TextUtils.equals(distribution, "否")) {
			fields.put("IsAllowDistribution", "false");
		}
		put("WorkYear", workYears);
	}

	/**
	 * Same rule as the other save requests: empty values are left out.
	 */
	private void put(String key, String value) {
		if (!TextUtils.isEmpty(value)) {
			fields.put(key, value);
		}
	}

	@Override
	public String getUrl() {
		return "https://app3.service.example/ThridEdition/Resume/EditExpectWork";
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		UserInfo userInfo = new SessionManager().getUserInfo(activity);
		Map<String, String> params = new HashMap<String, String>(fields);
		params.put("userId", userInfo.getUserId());
		params.put("tokenId", userInfo.getTokenId());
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
		activity.dismissLoadingDialog(activity);
		if (data.isStatus()) {
			activity.finishWithOk();
		} else {
			activity.showTipDialog(data.getErrorMessage());
		}
	}
}
