/*
 * Sends a new question's title and content, with the session's auth parameters, to the add-ask
 * url. Volley asks for getUrl and getParams when it sends, then calls deliverError or onSuccess
 * with the answer. On success the server's message is shown and the host screen is finished. On a
 * failed status the error message is shown and the screen stays open, so the user can send again.
 */
package com.prilario.cepin.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.CepinAuthRequestParams;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.Map;

/**
 * Posts the question; the screen closes when it is saved.
 */
class AddQuestionRequest extends GsonRequest<ReturnData<String>> {
	/**
	 * The screen the result is shown on and the one finished on success; its session also signs
	 * the parameters.
	 */
	final CareerAddQuestionActivity host;
	private final String title;
	private final String content;

	AddQuestionRequest(CareerAddQuestionActivity host, Context context, int method, ResponseListener listener, String title, String content) {
		super(context, method, listener);
		this.host = host;
		this.title = title;
		this.content = content;
	}

	@Override
	public String getUrl() {
		return ApiUrls.addNewsAskUrl();
	}

	@Override
	protected Map<String, String> getParams() {
		// A new map is built on every call, from the session current at that moment, with the
		// title and content exactly as given.
		return new CepinAuthRequestParams(SessionManager.getInstance().getSession(host)).addAsk(title, content);
	}

	@Override
	public void deliverError(VolleyError error) {
		// Every network failure gets the same fixed message, the error itself is not shown, and
		// the screen stays open.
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
