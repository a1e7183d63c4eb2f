/*
 * Fetches the resume's honour entries and loads them into the list screen's adapter. On reply the
 * loading dialog is hidden. Then either the adapter's list is replaced or an empty state shows the
 * error.
 */
package com.prilario.cepin.activity.resume;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.model.Honour;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class HonourListRequest extends GsonRequest<ReturnDataList<Honour>> {

	final HonourListActivity activity;

	HonourListRequest(HonourListActivity activity, Context context, int method, ResponseListener listener) {
		super(context, method, listener);
		this.activity = activity;
	}

	@Override
	public String getUrl() {
		return "https://api.resume.example/ThridEdition/Resume/GetResumeStudentExpList";
	}

	/**
	 * Sends the session credentials, the resume id and a type of "3", the same value the save
	 * request sends as "Type".
	 */
	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		UserInfo userInfo = new SessionManager().getUserInfo(activity);
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userInfo.getUserId());
		params.put("tokenId", userInfo.getTokenId());
		params.put("resumeId", activity.getResumeId());
		params.put("type", "3");
		return params;
	}

	@Override
	public void deliverError(VolleyError error) {
		// Failures show as an empty state with true as the last argument, whereas a failure status
		// in the reply below passes false.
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
	protected void onSuccess(ReturnDataList<Honour> response) {
		activity.dismissLoading(activity);
		if (response.isStatus()) {
			List<Honour> honours = response.getData();
			// An empty result skips resetEmptyView, leaving whatever empty view the list already
			// shows.
			if (!honours.isEmpty()) {
				activity.resetEmptyView();
			}
			// The list is cleared before adding, so a reload replaces the entries instead of
			// appending duplicates.
			activity.adapter.getHonours().clear();
			activity.adapter.addHonours(honours);
			activity.adapter.notifyDataSetChanged();
		} else {
			activity.showEmptyState(response.getErrorMessage(), R.drawable.ic_error, false);
		}
	}
}
