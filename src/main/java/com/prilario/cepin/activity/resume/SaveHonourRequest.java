/*
 * Creates or updates one honour entry from the edit form's values and closes the form on success.
 * Parameters come from the session, the edit activity's resumeId and honour fields, and the three
 * texts passed in. On failure the form stays open and shows an error dialog.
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

class SaveHonourRequest extends GsonRequest<ReturnData<String>> {

	final HonourEditActivity activity;
	private final String name;
	private final String level;
	private final String startDate;

	/**
	 * The parameters come in this order: level, then name, then start date.
	 * HonourEditActivity.save follows the same order.
	 */
	SaveHonourRequest(HonourEditActivity activity, Context context, int method, ResponseListener listener,
			String level, String name, String startDate) {
		super(context, method, listener);
		this.activity = activity;
		this.level = level;
		this.name = name;
		this.startDate = startDate;
	}

	@Override
	public String getUrl() {
		return "https://api.resume.example/ThridEdition/Resume/SaveResumeStudentExp";
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		UserInfo userInfo = new SessionManager().getUserInfo(activity);
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userInfo.getUserId());
		params.put("tokenId", userInfo.getTokenId());
		// resumeId is read straight from the activity field rather than through getResumeId().
		params.put("resumeId", activity.resumeId);
		params.put("Type", "3");
		// Id is sent only when the form was opened on an existing entry; a new entry omits it.
		if (activity.honour != null) {
			params.put("Id", activity.honour.getId());
		}
		// Empty values are left out of the map. save() already rejects empty fields, so all three
		// are normally present.
		if (!TextUtils.isEmpty(level)) {
			params.put("Level", level);
		}
		if (!TextUtils.isEmpty(name)) {
			params.put("Name", name);
		}
		if (!TextUtils.isEmpty(startDate)) {
			params.put("StartDate", startDate);
		}
		return params;
	}

	@Override
	public void deliverError(VolleyError error) {
		// The loading dialog is hidden before the error message is chosen, and the form stays
		// open.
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
	protected void onSuccess(ReturnData<String> response) {
		activity.dismissLoading(activity);
		if (response.isStatus()) {
			activity.showToast(response.getMessage());
			// RESULT_OK is set before finish, so the launching screen receives it with the result.
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			activity.showMessageDialog(response.getErrorMessage());
		}
	}
}
