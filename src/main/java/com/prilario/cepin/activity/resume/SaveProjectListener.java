/*
 * Sends one project entry of a resume to the server and closes the edit screen once it is saved.
 * The constructor keeps only the non-empty form values. Volley later calls getParams, which adds
 * the session user and token, the activity's resumeId and, when the edited project already has
 * one, that project's id. A failed request or a false status leaves the screen open with a tip
 * dialog. A true status shows the server message, sets RESULT_OK and finishes.
 */
package com.prilario.cepin.activity.resume;

import android.app.Activity;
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
 * 保存校园招聘简历的一条项目经验，成功后返回列表
 */
class SaveProjectListener extends GsonRequest<ReturnData<String>> {
	final SocialProjectExperienceEditActivity activity;
	/**
	 * Form values collected once in the constructor; getParams copies them, so the session values
	 * never end up in this map.
	 */
	private final Map<String, String> fields = new HashMap<String, String>();

	SaveProjectListener(SocialProjectExperienceEditActivity activity, Context context, int method,
			ResponseListener listener, String startDate, String endDate, String name, String description,
			String duty, String link) {
		super(context, method, listener);
		this.activity = activity;
		put("StartDate", startDate);
		// With "至今" no EndDate key is sent at all, so the entry stays open-ended.
		if (!TextUtils.equals(endDate, "至今")) {
			put("EndDate", endDate);
		}
		put("Name", name);
		put("Content", description);
		put("Duty", duty);
		put("ProjectLink", link);
	}

	/**
	 * Empty or null values are dropped, so an unfilled field is absent from the body rather than
	 * sent as an empty value.
	 */
	private void put(String key, String value) {
		if (!TextUtils.isEmpty(value)) {
			fields.put(key, value);
		}
	}

	@Override
	public String getUrl() {
		return "https://api.recruit.example/ThridEdition/Resume/SaveResumeProject";
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		UserInfo userInfo = new SessionManager().getUserInfo(activity);
		Map<String, String> params = new HashMap<String, String>(fields);
		params.put("userId", userInfo.getUserId());
		params.put("tokenId", userInfo.getTokenId());
		params.put("resumeId", activity.resumeId);
		// The Id is sent only when the activity's project has a non-empty id, so a new entry goes
		// out without one.
		if (activity.project != null && !TextUtils.isEmpty(activity.project.getId())) {
			params.put("Id", activity.project.getId());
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
			activity.showToast(data.getMessage());
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			activity.showTipDialog(data.getErrorMessage());
		}
	}
}
