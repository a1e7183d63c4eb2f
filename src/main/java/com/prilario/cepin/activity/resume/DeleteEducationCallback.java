/*
 * Deletes the education entry being edited in SchoolEducationExperienceEditActivity, then closes
 * the page through finishOk or shows the server's refusal. The parameters are rebuilt from the
 * session and the activity each time they are asked for.
 */
package com.prilario.cepin.activity.resume;

import android.content.Context;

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
 * 删除正在编辑的教育经历，成功后返回列表
 */
class DeleteEducationCallback extends GsonRequest<ReturnData<String>> {
	final SchoolEducationExperienceEditActivity activity;

	DeleteEducationCallback(SchoolEducationExperienceEditActivity activity, Context context, int method,
			ResponseListener listener) {
		super(context, method, listener);
		this.activity = activity;
	}

	@Override
	public String getUrl() {
		return "http://api.resume.example/ThridEdition/Resume/DeleteResumeEdu";
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		UserInfo userInfo = new SessionManager().getUserInfo(activity);
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userInfo.getUserId());
		params.put("tokenId", userInfo.getTokenId());
		// The id comes from activity.education, so that field must be set before the request is
		// sent.
		params.put("eduId", activity.education.getId());
		// resumeId is read from the launching intent's extra, not from a field; a missing extra
		// gives null.
		params.put("resumeId", activity.getIntent().getStringExtra("resumeId"));
		return params;
	}

	@Override
	public void deliverError(VolleyError error) {
		activity.dismissLoadingDialog(activity);
		activity.showTipDialog(new VolleyErrorHelper(activity, error).getMessage());
	}

	@Override
	protected void onSuccess(ReturnData<String> data) {
		// The loading dialog is closed first, so it goes away whether the server accepts or
		// refuses.
		activity.dismissLoadingDialog(activity);
		if (data.isStatus()) {
			activity.finishOk();
		} else {
			activity.showTipDialog(data.getErrorMessage());
		}
	}
}
