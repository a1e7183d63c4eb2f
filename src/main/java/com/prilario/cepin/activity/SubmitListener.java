/*
 * Posts the feedback form to the feedback endpoint: getParams adds the contact and the text to the
 * session's auth parameters, and the reply decides whether the screen closes. On a status-true
 * reply the server's message is shown and FeedBackActivity finishes. Otherwise the server's error
 * message is shown and the screen stays open, so the user can send again.
 */
package com.prilario.cepin.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls2;
import com.prilario.cepin.volley.request.CepinAuthRequestParams;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.Map;

/**
 * Sends the feedback text with the contact (mobile or email) the user gave.
 */
class SubmitListener extends GsonRequest<ReturnData<String>> {
	final FeedBackActivity host;
	private final String contact;
	private final String content;

	SubmitListener(FeedBackActivity host, Context context, int method, ResponseListener listener, String contact, String content) {
		super(context, method, listener);
		this.host = host;
		this.contact = contact;
		this.content = content;
	}

	@Override
	public String getUrl() {
		return ApiUrls2.getFeedbackUrl();
	}

	@Override
	protected Map<String, String> getParams() {
		// Starting from the session's auth map means contact and content go out with the same user
		// credentials as the app's other requests.
		Map<String, String> params = new CepinAuthRequestParams(SessionManager.getInstance().getSession(host)).getAuthParams();
		params.put("contact", contact);
		params.put("content", content);
		return params;
	}

	@Override
	public void deliverError(VolleyError error) {
		// A network failure shows one fixed message and leaves the form open with its text.
		ToastUtils.show(host, R.string.error_network);
	}

	@Override
	protected void onSuccess(ReturnData<String> response) {
		if (response.isStatus()) {
			ToastUtils.show(host, response.getMessage());
			host.finish();
		} else {
			ToastUtils.show(host, response.getErrorMessage());
		}
	}
}
