/*
 * Sends one GET that delivers a resume to a position, with the ids and session in the URL. On
 * success it shows any server message, sets RESULT_OK and finishes the activity. On a false status
 * it shows the server's error text, and on a network failure the generic network text.
 */
package com.prilario.cepin.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.CepinAuthRequestParams;
import com.prilario.cepin.volley.request.GsonRequest;

/**
 * Delivers a resume to a position for a screen, tells the answer, and closes the screen with
 * RESULT_OK once it is delivered.
 */
public class ResumeDeliverer {
	private final Activity activity;

	public ResumeDeliverer(Activity activity) {
		this.activity = activity;
	}

	public void deliver(final String resumeId, final String postId) {
		// Method 0 is Volley's GET, so the parameters are built into the URL in getUrl.
		GsonRequest<ReturnData<String>> request = new GsonRequest<ReturnData<String>>(activity, 0, new ResponseListener(ReturnData.class, String.class)) {
			@Override
			public String getUrl() {
				return buildUrl(ApiUrls.deliverResumeUrl(), new CepinAuthRequestParams(SessionManager.getInstance().getSession(activity)).getDeliverResumeParams(postId, resumeId));
			}

			@Override
			public void deliverError(VolleyError error) {
				ToastUtils.show(activity, R.string.error_network);
			}

			@Override
			protected void onSuccess(ReturnData<String> response) {
				if (response.isStatus()) {
					// A success text appears only when the server sent a non-empty message.
					if (!TextUtils.isEmpty(response.getMessage())) {
						ToastUtils.show(activity, response.getMessage());
					}
					// The result is set before finish so the caller receives RESULT_OK.
					activity.setResult(Activity.RESULT_OK);
					activity.finish();
				} else {
					// A false status leaves the screen open so the user can see the error.
					ToastUtils.show(activity, response.getErrorMessage());
				}
			}
		};
		RequestManager.addRequest(request, activity);
	}
}
