/*
 * Fetches the work experience entries of the current resume and fills the work experience list
 * screen with them. The user id, token and resume id are passed to buildUrl together with the
 * endpoint, because this request overrides getUrl and not getParams. Both callbacks dismiss the
 * activity's loading indicator first. Transport failures become an empty state with its action
 * shown, while a failure reported inside the response shows the message with the action hidden.
 */
package com.prilario.cepin.activity.resume;

import android.content.Context;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.model.WorkExperience;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class LoadWorkExperienceListTask extends GsonRequest<ReturnDataList<WorkExperience>> {

	final WorkExperienceListActivity activity;

	LoadWorkExperienceListTask(WorkExperienceListActivity activity, Context context, int method,
			ResponseListener listener) {
		super(context, method, listener);
		this.activity = activity;
	}

	@Override
	public String getUrl() {
		// The URL is rebuilt each time Volley asks for it, so it reads the session and resume id
		// at that moment.
		SessionManager sessionManager = new SessionManager();
		UserInfo userInfo = sessionManager.getUserInfo(activity);
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", userInfo.getUserId());
		map.put("tokenId", userInfo.getTokenId());
		map.put("resumeId", activity.getResumeId());
		return buildUrl("https://api.recruit.example/ThridEdition/Resume/GetResumeWorkList", map);
	}

	@Override
	public void deliverError(VolleyError error) {
		activity.dismissLoading(activity);
		if (error instanceof NetworkError) {
			activity.showEmptyState(activity.getString(R.string.error_network), R.drawable.ic_error, true);
		} else if (error instanceof ParseError) {
			activity.showEmptyState(activity.getString(R.string.error_parse), R.drawable.ic_error, true);
		} else if (error instanceof ServerError) {
			activity.showEmptyState(activity.getString(R.string.error_server), R.drawable.ic_error, true);
		} else if (error instanceof TimeoutError) {
			activity.showEmptyState(activity.getString(R.string.error_timeout), R.drawable.ic_error, true);
		} else {
			activity.showEmptyState(activity.getString(R.string.error_other), R.drawable.ic_error, true);
		}
	}

	@Override
	protected void onSuccess(ReturnDataList<WorkExperience> response) {
		activity.dismissLoading(activity);
		// On success the adapter's list is replaced in full, cleared and then refilled, so a
		// repeated load never duplicates rows.
		if (response.isStatus()) {
			List<WorkExperience> data = response.getData();
			// resetEmptyView is called only when rows arrived; with zero entries, whatever empty
			// state was set earlier stays in place.
			if (!data.isEmpty()) {
				activity.resetEmptyView();
			}
			activity.adapter.getItems().clear();
			activity.adapter.addItems(data);
			activity.adapter.notifyDataSetChanged();
		} else {
			activity.showEmptyState(response.getErrorMessage(), R.drawable.ic_error, false);
		}
	}

}
