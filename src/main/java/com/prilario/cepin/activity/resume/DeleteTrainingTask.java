/*
 * Sends a delete request for one training entry of a resume and updates the training list screen
 * with the result. The request body carries the session's user id and token, the entry's id and
 * the activity's resume id. Volley routes the response or error back to the owning activity, and
 * both callbacks dismiss that activity's loading indicator first. On success the same Training
 * object is removed from the adapter's list, so removal depends on List.remove matching it by
 * equals.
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
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.Training;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

class DeleteTrainingTask extends GsonRequest<ReturnData<String>> {

	final TrainExperienceListActivity activity;
	private final Training training;

	DeleteTrainingTask(TrainExperienceListActivity activity, Context context, int method, ResponseListener listener,
			Training training) {
		super(context, method, listener);
		this.activity = activity;
		this.training = training;
	}

	@Override
	public String getUrl() {
		return "https://api.recruit.example/ThridEdition/Resume/DeleteResumeTraining";
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// The session is read when Volley asks for the body, not when the task is built, so it
		// reflects the login at send time.
		SessionManager sessionManager = new SessionManager();
		UserInfo userInfo = sessionManager.getUserInfo(activity);
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", userInfo.getUserId());
		map.put("tokenId", userInfo.getTokenId());
		map.put("id", this.training.getId());
		map.put("resumeId", activity.getResumeId());
		return map;
	}

	@Override
	public void deliverError(VolleyError error) {
		// Every failure closes the loading indicator and then maps the Volley error subclass to
		// one localized message; any other subclass, such as AuthFailureError, falls through to
		// the generic text.
		activity.dismissLoading(activity);
		if (error instanceof NetworkError) {
			activity.showMessageDialog((CharSequence) activity.getString(R.string.error_network));
		} else if (error instanceof ParseError) {
			activity.showMessageDialog((CharSequence) activity.getString(R.string.error_parse));
		} else if (error instanceof ServerError) {
			activity.showMessageDialog((CharSequence) activity.getString(R.string.error_server));
		} else if (error instanceof TimeoutError) {
			activity.showMessageDialog((CharSequence) activity.getString(R.string.error_timeout));
		} else {
			activity.showMessageDialog((CharSequence) activity.getString(R.string.error_other));
		}
	}

	@Override
	protected void onSuccess(ReturnData<String> response) {
		activity.dismissLoading(activity);
		// A parsed response can still report failure through its status flag; in that case its
		// error message is shown and the list is left untouched.
		if (response.isStatus()) {
			activity.showToast(response.getMessage());
			activity.adapter.getTrainings().remove(this.training);
			activity.adapter.notifyDataSetChanged();
			// Removing the last entry leaves the list with an empty state that prompts the user to
			// add training, with the action button hidden.
			if (activity.adapter.getTrainings().isEmpty()) {
				String msg = "您还没有填写培训经历，马上添加为简历加分吧。";
				int resid = R.drawable.ic_error;
				boolean isActionVisible = false;
				activity.showEmptyState(msg, resid, isActionVisible);
			}
		} else {
			activity.showMessageDialog((CharSequence) response.getErrorMessage());
		}
	}
}
