/*
 * Saves the free-text remark of a resume and then either returns it to the caller or moves on to
 * the recommendation screen. The body holds the session credentials, the activity's resume id and
 * the remark captured at construction. Errors and failed responses leave the screen open and show
 * a dialog.
 */
package com.prilario.cepin.activity.resume;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.activity.ActivityStack;
import com.prilario.cepin.base.TRecommendActivity;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

class SaveUserRemarkTask extends GsonRequest<ReturnData<String>> {

	final UserRemarkActivity activity;
	private final String remark;

	SaveUserRemarkTask(UserRemarkActivity activity, Context context, int method, ResponseListener listener,
			String remark) {
		super(context, method, listener);
		this.activity = activity;
		this.remark = remark;
	}

	@Override
	public String getUrl() {
		return "https://api.recruit.example/ThridEdition/Resume/SaveResumeUserRemark";
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		SessionManager sessionManager = new SessionManager();
		UserInfo userInfo = sessionManager.getUserInfo(activity);
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", userInfo.getUserId());
		map.put("tokenId", userInfo.getTokenId());
		map.put("resumeId", activity.resumeId);
		map.put("userRemark", this.remark);
		return map;
	}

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
	protected void onSuccess(ReturnData<String> response) {
		activity.dismissLoading(activity);
		if (response.isStatus()) {
			activity.showToast(response.getMessage());
			// Both conditions must hold. For example, resumeType 2 with showNext false still takes
			// the return-to-caller branch.
			if (activity.resumeType == 2 && activity.showNext) {
				Intent intent = new Intent(activity, TRecommendActivity.class);
				// The recommendation screen is started and then the activities tracked by
				// ActivityStack are finished, so back navigation does not return to them.
				activity.startActivity(intent);
				ActivityStack.finishAll();
			} else {
				Intent intent = new Intent();
				// The saved text goes back under the "result" extra, and that key must match what
				// the caller reads.
				intent.putExtra("result", this.remark);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}
		} else {
			activity.showMessageDialog(response.getErrorMessage());
		}
	}
}
