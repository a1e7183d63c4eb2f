/*
 * Sends a delete for one honour entry and applies the reply to the list screen.
 * HonourListActivity.deleteItem queues it after showing a loading dialog. On reply the dialog is
 * hidden, and then either the entry is dropped from the shared adapter or an error dialog is
 * shown.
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
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

class DeleteHonourRequest extends GsonRequest<ReturnData<String>> {

	final HonourListActivity activity;
	private final Honour honour;

	DeleteHonourRequest(HonourListActivity activity, Context context, int method, ResponseListener listener,
			Honour honour) {
		super(context, method, listener);
		this.activity = activity;
		this.honour = honour;
	}

	@Override
	public String getUrl() {
		return "https://api.resume.example/ThridEdition/Resume/DeleteResumeStudentExp";
	}

	/**
	 * Credentials come from SessionManager when the parameters are built. They are sent with the
	 * entry id and the owning resume id from the list activity.
	 */
	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		UserInfo userInfo = new SessionManager().getUserInfo(activity);
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userInfo.getUserId());
		params.put("tokenId", userInfo.getTokenId());
		params.put("id", honour.getId());
		params.put("resumeId", activity.getResumeId());
		return params;
	}

	@Override
	public void deliverError(VolleyError error) {
		// The dialog is dismissed before any branch. Each Volley error subclass gets its own
		// message, and anything else falls to the generic one.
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
			// List.remove(Object) drops the first element equal to this honour. If none matches,
			// the list stays as it is, though the toast has already shown.
			activity.adapter.getHonours().remove(honour);
			activity.adapter.notifyDataSetChanged();
			// Removing the last entry switches to an empty-state prompt. It passes false, where
			// the error states in HonourListRequest pass true.
			if (activity.adapter.getHonours().isEmpty()) {
				activity.showEmptyState("您还没有填写曾获奖励，马上添加为简历加分吧。",
						R.drawable.ic_error, false);
			}
		} else {
			activity.showMessageDialog(response.getErrorMessage());
		}
	}

}
