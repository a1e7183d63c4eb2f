/*
 * Deletes one education entry from SchoolEducationExperienceListActivity and, on success, removes
 * it from the adapter instead of reloading the list. The entry object is kept so that the same
 * instance is both sent and removed.
 */
package com.prilario.cepin.activity.resume;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.model.Education;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.VolleyErrorHelper;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 删除校园招聘简历的一条教育经历
 */
class DeleteEducationListCallback extends GsonRequest<ReturnData<String>> {
	final SchoolEducationExperienceListActivity activity;
	/**
	 * Supplies eduId for the request and is the object removed from the adapter after success.
	 */
	private final Education education;

	DeleteEducationListCallback(SchoolEducationExperienceListActivity activity, Context context, int method,
			ResponseListener listener, Education education) {
		super(context, method, listener);
		this.activity = activity;
		this.education = education;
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
		params.put("eduId", education.getId());
		params.put("resumeId", activity.getResumeId());
		return params;
	}

	@Override
	public void deliverError(VolleyError error) {
		activity.dismissLoadingDialog(activity);
		// A failed request shows a dialog and leaves the list as it was.
		activity.showTipDialog(new VolleyErrorHelper(activity, error).getMessage());
	}

	@Override
	protected void onSuccess(ReturnData<String> data) {
		activity.dismissLoadingDialog(activity);
		if (data.isStatus()) {
			activity.showToast(data.getMessage());
			// remove matches by equals, so this entry or an equal one must be in the adapter's
			// list.
			activity.educationAdapter.getEducations().remove(education);
			activity.educationAdapter.notifyDataSetChanged();
			// Deleting the last entry, for example one out of one, empties the list and shows the
			// add-entry hint with retry off.
			if (activity.educationAdapter.getEducations().isEmpty()) {
				activity.showEmptyState("您还没有填写教育经历，马上添加为简历加分吧。", R.drawable.ic_error, false);
			}
		} else {
			activity.showTipDialog(data.getErrorMessage());
		}
	}
}
