/*
 * Loads one resume for FullResumeActivity and drives that activity's screen from the outcome. The
 * URL carries the session's user id and token id plus the resume id given at construction. On
 * success with data, the activity's root view is shown and bindResume fills it. On a false status
 * or any Volley error, the activity's content is replaced by a shared empty-state layout with a
 * message, and every path first dismisses the loading dialog.
 */
package com.prilario.cepin.activity.resume;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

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
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 应在FullResumeActivity中使用
 */
class FullResumeRequest extends GsonRequest<ReturnData<Resume>> {

	private final String resumeId;
	final FullResumeActivity activity;

	/**
	 * 指定请求的方法和参数
	 */
	FullResumeRequest(FullResumeActivity activity, final Context context, int method, ResponseListener listener, String resumeId) {
		super(context, method, listener);
		this.activity = activity;
		this.resumeId = resumeId;
	}

	@Override
	public String getUrl() {
		String api = "http://app3.jobsite.example/ThridEdition/Resume/GetResumeInfo";
		SessionManager sManager = new SessionManager();
		final UserInfo sInfo = sManager.getUserInfo(activity);
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", sInfo.getUserId());
		map.put("tokenId", sInfo.getTokenId());
		map.put("resumeId", resumeId);
		return buildUrl(api, map);
	}

	@Override
	public void deliverError(VolleyError error) {
		// Replacing the content view discards the resume layout, so empty_view can only be found
		// and scaled after setContentView.
		activity.dismissLoading(activity);
		activity.setContentView(R.layout.http_result_common);
		LayoutUtils.applyScaleToGroup((ViewGroup) activity.findViewById(R.id.empty_view));
		// The error subclass chooses the message. Every error case passes true, unlike the
		// refused-status case in onSuccess, which passes false.
		if (error instanceof NetworkError) {
			activity.showEmptyState(activity.getString(R.string.error_network), R.drawable.ic_error, true);
		} else if (error instanceof ParseError) {
			activity.showEmptyState(activity.getString(R.string.error_parse), R.drawable.ic_error, true);
		} else if (error instanceof ServerError) {
			activity.showEmptyState(activity.getString(R.string.error_server), R.drawable.ic_error, true);
		} else if (error instanceof TimeoutError) {
			activity.showEmptyState(activity.getString(R.string.error_timeout), R.drawable.ic_error, true);
		} else {
			activity.showEmptyState(activity.getString(R.string.error_other), R.drawable.ic_error, true);
		}

	}

	@Override
	protected void onSuccess(ReturnData<Resume> returnData) {
		activity.dismissLoading(activity);
		if (returnData.isStatus()) {
			activity.resume = returnData.getData();
			// A true status with null data dismisses the dialog but leaves rootView's visibility
			// unchanged.
			if (activity.resume != null) {
				activity.rootView.setVisibility(View.VISIBLE);
				activity.bindResume(activity.resume);
			}
		} else {
			// A false status shows the server's own error message rather than a fixed string.
			activity.setContentView(R.layout.http_result_common);
			LayoutUtils.applyScaleToGroup((ViewGroup) activity.findViewById(R.id.empty_view));
			activity.showEmptyState(returnData.getErrorMessage(), R.drawable.ic_error, false);
		}

	}

}
