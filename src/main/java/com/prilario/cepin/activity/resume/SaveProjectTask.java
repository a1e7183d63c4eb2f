/*
 * Submits a project experience entry of a resume to the server. It is sent as a new entry, or as
 * an update carrying the existing project's id when the edit screen holds one. The field values
 * are captured in the constructor, while the session, resume id and project are read from the
 * activity when the body is built. Optional fields are sent only when non-empty, so blank inputs
 * are left out and not sent as empty strings. A successful save closes the edit screen with
 * RESULT_OK, and a failure keeps it open with a dialog.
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

class SaveProjectTask extends GsonRequest<ReturnData<String>> {

	final ProjectExperienceEditActivity activity;
	private final String startDate;
	private final String endDate;
	private final String name;
	private final String duty;
	private final String content;
	private final String description;
	private final String keyanLevel;

	SaveProjectTask(ProjectExperienceEditActivity activity, Context context, int method, ResponseListener listener,
			String startDate, String endDate, String name, String duty, String content, String description,
			String keyanLevel) {
		super(context, method, listener);
		this.activity = activity;
		this.startDate = startDate;
		this.endDate = endDate;
		this.name = name;
		this.duty = duty;
		this.content = content;
		this.description = description;
		this.keyanLevel = keyanLevel;
	}

	@Override
	public String getUrl() {
		return "https://api.recruit.example/ThridEdition/Resume/SaveResumeProject";
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		SessionManager sessionManager = new SessionManager();
		UserInfo userInfo = sessionManager.getUserInfo(activity);
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", userInfo.getUserId());
		map.put("tokenId", userInfo.getTokenId());
		map.put("resumeId", activity.resumeId);
		// An Id is added only when an existing project is being edited; a new entry is sent
		// without one.
		if (activity.project != null) {
			map.put("Id", activity.project.getId());
		}
		if (!TextUtils.isEmpty(startDate)) {
			map.put("StartDate", startDate);
		}
		// The literal 至今 (present) marks an ongoing project and is never sent, so such an entry
		// carries no EndDate key; any other non-empty value is sent as is.
		if (!TextUtils.isEmpty(endDate) && !TextUtils.equals(endDate, "至今")) {
			map.put("EndDate", endDate);
		}
		if (!TextUtils.isEmpty(name)) {
			map.put("Name", name);
		}
		if (!TextUtils.isEmpty(duty)) {
			map.put("Duty", duty);
		}
		if (!TextUtils.isEmpty(content)) {
			map.put("Content", content);
		}
		if (!TextUtils.isEmpty(description)) {
			map.put("Description", description);
		}
		if (!TextUtils.isEmpty(keyanLevel)) {
			map.put("KeyanLevel", keyanLevel);
		}
		return map;
	}

	@Override
	public void deliverError(VolleyError error) {
		// Closes the loading indicator and shows the message that matches the Volley error
		// subclass, with generic text for any other subclass.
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
			// The result is set before finish so that the calling screen receives RESULT_OK.
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			activity.showMessageDialog(response.getErrorMessage());
		}
	}

}
