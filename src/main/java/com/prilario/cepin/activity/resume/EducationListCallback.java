/*
 * Loads the education list of the resume shown in SchoolEducationExperienceListActivity and
 * replaces the adapter's contents with it. Errors and refusals both end in the empty state and
 * differ only in whether retry is offered.
 */
package com.prilario.cepin.activity.resume;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.model.Education;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.VolleyErrorHelper;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 校园招聘简历的教育经历列表
 */
class EducationListCallback extends GsonRequest<ReturnDataList<Education>> {
	final SchoolEducationExperienceListActivity activity;

	EducationListCallback(SchoolEducationExperienceListActivity activity, Context context, int method,
			ResponseListener listener) {
		super(context, method, listener);
		this.activity = activity;
	}

	@Override
	public String getUrl() {
		return "http://api.resume.example/ThridEdition/Resume/GetResumeEduList";
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		UserInfo userInfo = new SessionManager().getUserInfo(activity);
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userInfo.getUserId());
		params.put("tokenId", userInfo.getTokenId());
		params.put("resumeId", activity.getResumeId());
		return params;
	}

	@Override
	public void deliverError(VolleyError error) {
		activity.dismissLoadingDialog(activity);
		// The true flag turns retry on for transport errors; a server refusal below uses false.
		activity.showEmptyState(new VolleyErrorHelper(activity, error).getMessage(), R.drawable.ic_error, true);
	}

	@Override
	protected void onSuccess(ReturnDataList<Education> response) {
		activity.dismissLoadingDialog(activity);
		if (response.isStatus()) {
			List<Education> educations = response.getData();
			// The empty view is reset only when entries arrived; an empty list keeps whatever
			// state is already shown.
			if (!educations.isEmpty()) {
				activity.resetEmptyView();
			}
			// Clearing first makes a reload replace rather than append: reloading 3 entries over 3
			// leaves 3, not 6.
			activity.educationAdapter.getEducations().clear();
			activity.educationAdapter.addEducations(educations);
			activity.educationAdapter.notifyDataSetChanged();
		} else {
			// A refusal keeps the adapter's old items and shows the server's error message.
			activity.showEmptyState(response.getErrorMessage(), R.drawable.ic_error, false);
		}
	}
}
