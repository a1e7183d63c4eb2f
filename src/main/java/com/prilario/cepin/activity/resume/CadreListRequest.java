/*
 * Loads one resume's student cadre entries and fills the CadreListActivity's adapter with them.
 * getParams sends the credentials, the activity's resume id and a fixed type. On a success status
 * the adapter contents are replaced. On a transport error or a server-reported failure the empty
 * view shows an error instead.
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
import com.prilario.cepin.model.Cadre;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CadreListRequest extends GsonRequest<ReturnDataList<Cadre>> {

	final CadreListActivity activity;

	CadreListRequest(CadreListActivity activity, Context context, int method, ResponseListener listener) {
		super(context, method, listener);
		this.activity = activity;
	}

	@Override
	public String getUrl() {
		return "https://app.resume-api.example/ThridEdition/Resume/GetResumeStudentExpList";
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		UserInfo userInfo = new SessionManager().getUserInfo(activity);
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", userInfo.getUserId());
		map.put("tokenId", userInfo.getTokenId());
		map.put("resumeId", activity.getResumeId());
		// This is the same Type value SaveCadreRequest sends when saving an entry.
		map.put("type", "1");
		return map;
	}

	@Override
	public void deliverError(VolleyError error) {
		activity.dismissLoading(activity);
		if (error instanceof NetworkError) {
			// Transport and parse failures pass true as the last argument, whereas a
			// server-reported failure in onSuccess passes false.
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
	protected void onSuccess(ReturnDataList<Cadre> result) {
		activity.dismissLoading(activity);
		if (result.isStatus()) {
			List<Cadre> cadres = result.getData();
			// resetEmptyView runs only for a non-empty result; an empty result leaves the empty
			// view as it was.
			if (!cadres.isEmpty()) {
				activity.resetEmptyView();
			}
			// Clearing before adding makes each load replace the list rather than append to it, so
			// reloading shows no duplicates.
			activity.adapter.getCadres().clear();
			activity.adapter.addCadres(cadres);
			activity.adapter.notifyDataSetChanged();
		}else{
			activity.showEmptyState(result.getErrorMessage(), R.drawable.ic_error, false);
		}
	}

}
