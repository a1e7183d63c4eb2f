/*
 * Loads the internship list of SchoolWorkExperienceListActivity's resume and refills its adapter.
 * Unlike the education list, the user id, token and resume id travel in the URL built by buildUrl
 * rather than as body parameters. They are read from the session whenever getUrl is called.
 */
package com.prilario.cepin.activity.resume;

import android.content.Context;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.model.WorkExperience;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.VolleyErrorHelper;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 校园招聘简历的实习经验列表
 */
class ListRequestListener extends GsonRequest<ReturnDataList<WorkExperience>> {
	final SchoolWorkExperienceListActivity activity;

	ListRequestListener(SchoolWorkExperienceListActivity activity, Context context, int method,
			ResponseListener listener) {
		super(context, method, listener);
		this.activity = activity;
	}

	@Override
	public String getUrl() {
		UserInfo userInfo = new SessionManager().getUserInfo(activity);
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", userInfo.getUserId());
		map.put("tokenId", userInfo.getTokenId());
		map.put("resumeId", activity.getResumeId());
		return buildUrl("https://api.recruit.example/ThridEdition/Resume/GetResumeWorkList", map);
	}

	@Override
	public void deliverError(VolleyError error) {
		activity.dismissLoadingDialog(activity);
		// Transport errors show the empty state with retry on.
		activity.showEmptyState(new VolleyErrorHelper(activity, error).getMessage(), R.drawable.ic_error, true);
	}

	@Override
	protected void onSuccess(ReturnDataList<WorkExperience> response) {
		activity.dismissLoadingDialog(activity);
		if (response.isStatus()) {
			List<WorkExperience> data = response.getData();
			// Only a non-empty result clears the empty view.
			if (!data.isEmpty()) {
				activity.resetEmptyView();
			}
			// Clearing and then adding replaces the old items; with an empty result the list ends
			// up empty.
			activity.adapter.getItems().clear();
			activity.adapter.addItems(data);
			activity.adapter.notifyDataSetChanged();
		} else {
			// A refusal shows the server's message with retry off.
			activity.showEmptyState(response.getErrorMessage(), R.drawable.ic_error, false);
		}
	}
}
