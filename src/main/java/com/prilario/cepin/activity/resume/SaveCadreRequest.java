/*
 * Creates or updates one student cadre entry of a resume from the CadreEditActivity's form. One
 * endpoint covers both cases: an Id is sent only when the activity is editing an existing cadre.
 * Empty fields are left out. A success status returns RESULT_OK and finishes the activity, while a
 * failure shows a dialog and keeps the form open.
 */
package com.prilario.cepin.activity.resume;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

class SaveCadreRequest extends GsonRequest<ReturnData<String>> {

	final CadreEditActivity activity;
	private final String level;
	private final String name;
	private final String startDate;
	private final String endDate;

	SaveCadreRequest(CadreEditActivity activity, Context context, int method, ResponseListener listener, String level, String name,
                     String startDate, String endDate) {
		super(context, method, listener);
		this.activity = activity;
		this.level = level;
		this.name = name;
		this.startDate = startDate;
		this.endDate = endDate;
	}

	@Override
	public String getUrl() {
		return "https://app.resume-api.example/ThridEdition/Resume/SaveResumeStudentExp";
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		UserInfo userInfo = new SessionManager().getUserInfo(activity);
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", userInfo.getUserId());
		map.put("tokenId", userInfo.getTokenId());
		map.put("resumeId", activity.resumeId);
		// This matches the type value CadreListRequest lists by.
		map.put("Type", "1");
		// A null activity.cadre means a new entry, so no Id is sent.
		if (activity.cadre != null) {
			map.put("Id", activity.cadre.getId());
		}
		if (!TextUtils.isEmpty(level)) {
			map.put("Level", level);
		}
		if (!TextUtils.isEmpty(name)) {
			map.put("Name", name);
		}
		if (!TextUtils.isEmpty(startDate)) {
			map.put("StartDate", startDate);
		}
		// The open-ended label CadreAdapter shows for a missing end date is dropped, as blanks
		// are. An end field showing that label sends no EndDate, and the adapter shows the label
		// again on reload.
		if (!TextUtils.isEmpty(endDate) && !TextUtils.equals(endDate, "至今")) {
			map.put("EndDate", endDate);
		}

		return map;
	}

	/**
	 * Dismisses the loading indicator in every branch, then shows a dialog whose text depends on
	 * the error type; the activity stays open.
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

	@Override
	protected void onSuccess(ReturnData<String> result) {
		activity.dismissLoading(activity);
		if (result.isStatus()) {
			activity.showToast(result.getMessage());
			// The result is set before finish so the caller receives RESULT_OK.
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}else{
			activity.showMessageDialog(result.getErrorMessage());
		}
	}

}
