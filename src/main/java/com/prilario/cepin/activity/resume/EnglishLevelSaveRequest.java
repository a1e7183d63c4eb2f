/*
 * POST request that saves the English-level section of a resume. getParams builds the form from
 * the session user, the activity's resume id and six optional scores. Each score sends an
 * IsHas…Score flag and the score only when it is non-empty. Any non-empty score also sets
 * activity.hasLoaded. onSuccess returns that flag to the caller as "isPerfect" before finishing
 * the activity, so params must be built before the response arrives.
 */
package com.prilario.cepin.activity.resume;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

class EnglishLevelSaveRequest extends GsonRequest<ReturnData<String>> {
	/**
	 * Package-visible reference to the owning screen. It is used for the session context, the
	 * resume id, the completion flag and all UI feedback.
	 */
	final EnglishLevelEditActivity activity;
	private final String cet4Score;
	private final String cet6Score;
	private final String tem4Score;
	private final String tem8Score;
	private final String toeflScore;
	private final String ieltsScore;

	EnglishLevelSaveRequest(EnglishLevelEditActivity activity, Context context, int method, ResponseListener listener,
			String cet4Score, String cet6Score, String tem4Score, String tem8Score, String toeflScore, String ieltsScore) {
		super(context, method, listener);
		this.activity = activity;
		this.cet4Score = cet4Score;
		this.cet6Score = cet6Score;
		this.tem4Score = tem4Score;
		this.tem8Score = tem8Score;
		this.toeflScore = toeflScore;
		this.ieltsScore = ieltsScore;
	}

	@Override
	public String getUrl() {
		return "http://app3.jobsite.example/ThridEdition/Resume/SaveResumeEnglishLevel";
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		UserInfo userInfo = new SessionManager().getUserInfo(activity);
		Map<String, String> params = new HashMap<String, String>();
		String userId = userInfo.getUserId();
		params.put("UserId", userId);
		params.put("TokenId", userInfo.getTokenId());
		// 简历id
		if (!TextUtils.isEmpty(activity.resumeId)) {
			params.put("resumeId", activity.resumeId);
		}
		// 四级
		if (!TextUtils.isEmpty(cet4Score)) {
			params.put("IsHasCET4Score", "true");
			params.put("CET4Score", cet4Score);
			// Any score present marks the section as filled. The flag is only ever set to true
			// here, so one non-empty score out of six is enough.
			activity.hasLoaded = true;
		} else {
			params.put("IsHasCET4Score", "false");
		}
		// 六级
		if (!TextUtils.isEmpty(cet6Score)) {
			params.put("IsHasCET6Score", "true");
			params.put("CET6Score", cet6Score);
			activity.hasLoaded = true;
		} else {
			params.put("IsHasCET6Score", "false");
		}
		// 英专四
		if (!TextUtils.isEmpty(tem4Score)) {
			params.put("IsHasTEM4Score", "true");
			params.put("TEM4Score", tem4Score);
			activity.hasLoaded = true;
		} else {
			params.put("IsHasTEM4Score", "false");
		}
		// 英专八
		if (!TextUtils.isEmpty(tem8Score)) {
			params.put("IsHasTEM8Score", "true");
			params.put("TEM8Score", tem8Score);
			activity.hasLoaded = true;
		} else {
			params.put("IsHasTEM8Score", "false");
		}
		// TOEFL
		if (!TextUtils.isEmpty(toeflScore)) {
			params.put("IsHasTOEFLScore", "true");
			params.put("TOEFLScore", toeflScore);
			activity.hasLoaded = true;
		} else {
			params.put("IsHasTOEFLScore", "false");
		}
		// IELTS
		if (!TextUtils.isEmpty(ieltsScore)) {
			params.put("IsHasIELTSScore", "true");
			params.put("IELTSScore", ieltsScore);
			activity.hasLoaded = true;
		} else {
			params.put("IsHasIELTSScore", "false");
		}

		return params;
	}

	@Override
	public void deliverError(VolleyError error) {
		// The loading indicator is dismissed first, for every error, and one dialog is chosen by
		// the Volley error subclass. Anything unmatched falls to the generic message.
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
	protected void onSuccess(ReturnData<String> returnData) {
		activity.dismissLoading(activity);
		// A true status shows the server's message, returns RESULT_OK with "isPerfect" and closes
		// the editor. A false status keeps the editor open with the error message.
		if (returnData.isStatus()) {
			activity.showToast(returnData.getMessage());
			Intent result = new Intent();
			result.putExtra("isPerfect", activity.hasLoaded);
			activity.setResult(Activity.RESULT_OK, result);
			activity.finish();
		} else {
			activity.showMessageDialog(returnData.getErrorMessage());
		}
	}
}
