/*
 * Sends the feedback text and the contact from TFeedBackCustomActivity to the feedback endpoint.
 * On success it toasts and closes the screen. On failure it shows a message dialog. Both paths
 * first dismiss the loading indicator.
 */
package com.prilario.cepin.base;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls2;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈
 * 
 */
class FeedBackRequest extends GsonRequest<ReturnData<String>> {
	final TFeedBackCustomActivity activity;
	/**
	 * The feedback text is fixed when the request is constructed.
	 */
	private final String content;

	FeedBackRequest(TFeedBackCustomActivity activity, Context context,
			int method, ResponseListener listener,
			String content) {
		super(context, method, listener);
		this.activity = activity;
		this.content = content;
	}

	@Override
	public String getUrl() {
		return ApiUrls2.getFeedbackUrl();
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		Map<String, String> params = new HashMap<String, String>();
		// The contact is read from the phone field when Volley builds the parameters, trimmed of
		// surrounding spaces, so edits made after construction are still sent.
		params.put("mobileOrEmail", activity.phoneEdit.getText().toString()
				.trim());
		params.put("contentText", content);
		return params;
	}

	@Override
	public void deliverError(VolleyError error) {
		activity.dismissLoading(activity);
		// Each Volley error subclass maps to its own string resource, and any other failure falls
		// back to error_other.
		if (error instanceof NetworkError) {
			activity.showMessageDialog(activity
					.getString(R.string.error_network));
		} else if (error instanceof ParseError) {
			activity.showMessageDialog(activity.getString(R.string.error_parse));
		} else if (error instanceof ServerError) {
			activity.showMessageDialog(activity
					.getString(R.string.error_server));
		} else if (error instanceof TimeoutError) {
			activity.showMessageDialog(activity
					.getString(R.string.error_timeout));
		} else {
			activity.showMessageDialog(activity.getString(R.string.error_other));
		}
	}

	@Override
	protected void handleResponse(ReturnData<String> response) {
		activity.dismissLoading(activity);
		if (response.isStatus()) {
			activity.showToast("意见反馈发送成功");
			// Closing the screen only on success keeps the typed feedback in place for a retry
			// after a failure.
			activity.finish();
		} else {
			// A server-side failure shows the server's own error message.
			activity.showMessageDialog(response.getErrorMessage());
		}
	}
}
