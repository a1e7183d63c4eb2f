/*
 * GET request that loads a resume for EnglishLevelEditActivity. getUrl puts the session user,
 * token and the activity's resume id into the query string. Both callbacks dismiss the loading
 * indicator and make top-bar item 1 clickable again. Success stores the resume on the activity and
 * fills the score fields.
 */
package com.prilario.cepin.activity.resume;

import android.content.Context;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.model.Resume;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

class ResumeInfoRequest extends GsonRequest<ReturnData<Resume>> {
	final EnglishLevelEditActivity activity;

	ResumeInfoRequest(EnglishLevelEditActivity activity, Context context, int method, ResponseListener listener) {
		super(context, method, listener);
		this.activity = activity;
	}

	/**
	 * The URL is built from the current session each time getUrl is called.
	 */
	@Override
	public String getUrl() {
		UserInfo userInfo = new SessionManager().getUserInfo(activity);
		Map<String, String> params = new HashMap<String, String>();
		String userId = userInfo.getUserId();
		params.put("userId", userId);
		params.put("tokenId", userInfo.getTokenId());
		params.put("resumeId", activity.resumeId);

		return buildUrl("http://app3.jobsite.example/ThridEdition/Resume/GetResumeInfo", params);
	}
	@Override
	public void deliverError(VolleyError error) {
		activity.dismissLoading(activity);
		// Item 1 is re-enabled on every outcome, so a failed load leaves the screen usable. Errors
		// are shown as toasts here, not dialogs, keyed by Volley error subclass.
		activity.setItemClickable(1, true);
		if (error instanceof NetworkError) {
			activity.showToast(activity.getString(R.string.error_network));
		} else if (error instanceof ParseError) {
			activity.showToast(activity.getString(R.string.error_parse));
		} else if (error instanceof ServerError) {
			activity.showToast(activity.getString(R.string.error_server));
		} else if (error instanceof TimeoutError) {
			activity.showToast(activity.getString(R.string.error_timeout));
		} else {
			activity.showToast(activity.getString(R.string.error_other));
		}
	}

	@Override
	protected void onSuccess(ReturnData<Resume> returnData) {
		activity.dismissLoading(activity);
		activity.setItemClickable(1, true);
		if (returnData.isStatus()) {
			// The resume is stored on the activity even when null, but fillScores runs only for a
			// non-null resume. A false status shows the server's error message in a dialog
			// instead.
			activity.resume = returnData.getData();
			if (activity.resume != null) {
				activity.fillScores(activity.resume);
			}
		} else {
			activity.showMessageDialog(returnData.getErrorMessage());
		}
	}


}
