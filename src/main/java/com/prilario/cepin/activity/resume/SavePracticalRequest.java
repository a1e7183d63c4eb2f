/*
 * Posts one practical-experience entry as form fields and reports the outcome on
 * PracticalEditActivity. getParams reads the session user, the activity's resumeId and any
 * existing practical. deliverError turns Volley failures into messages. onSuccess either closes
 * the screen with RESULT_OK or shows the server's error.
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
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

class SavePracticalRequest extends GsonRequest<ReturnData<String>> {
	private final String startDate;
	private final String endDate;
	private final String title;
	private final String name;
	private final String content;
	final PracticalEditActivity activity;

	SavePracticalRequest(PracticalEditActivity activity, Context context, int method, ResponseListener responseListener,
			String startDate, String endDate, String title, String name, String content) {
		super(context, method, responseListener);
		this.activity = activity;
		this.startDate = startDate;
		this.endDate = endDate;
		this.title = title;
		this.name = name;
		this.content = content;
	}

	@Override
	public String getUrl() {
		return "https://app3.jobs.example/ThridEdition/Resume/SaveResumePractical";
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// The user id and token come from the session stored for this activity and go with every
		// save.
		SessionManager sessionManager = new SessionManager();
		UserInfo userInfo = sessionManager.getUserInfo(activity);
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userInfo.getUserId());
		params.put("tokenId", userInfo.getTokenId());
		params.put("resumeId", activity.resumeId);
		// Id is sent only when editing an existing practical; a new entry carries no Id key.
		if (activity.practical != null) {
			params.put("Id", activity.practical.getId());
		}
		// Empty optional values are left out instead of being sent as blank fields.
		if (!TextUtils.isEmpty(startDate)) {
			params.put("StartDate", startDate);
		}
		if (!TextUtils.isEmpty(endDate)) {
			if (!TextUtils.equals(endDate, "至今")) {
				// EndDate为空或等于“至今”时不传
				params.put("EndDate", endDate);
			}
		}
		if (!TextUtils.isEmpty(title)) {
			params.put("Title", title);
		}
		if (!TextUtils.isEmpty(name)) {
			params.put("Name", name);
		}
		if (!TextUtils.isEmpty(content)) {
			params.put("Content", content);
		}
		return params;
	}

	@Override
	public void deliverError(VolleyError error) {
		// The loading dialog is dismissed before any error message is shown.
		activity.dismissLoading(activity);
		// The checks run from the named categories down to a generic case. Volley's
		// NoConnectionError extends NetworkError and so gets the network message, while
		// AuthFailureError and any other error reach the generic one.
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
	protected void onSuccess(final ReturnData<String> response) {
		activity.dismissLoading(activity);
		// On success the message is toasted, and RESULT_OK is set before finishing so the caller's
		// onActivityResult sees success. On failure the form stays open with the server's error.
		if (response.isStatus()) {
			activity.showToast(response.getMessage());
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			activity.showMessageDialog(response.getErrorMessage());
		}
	}
}
