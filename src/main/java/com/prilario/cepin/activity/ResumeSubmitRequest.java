/*
 * Volley request that sends a finished micro resume form to the URL and parameter map chosen by
 * MicroResumeOperateActivity, so the same class serves both the add and the update call. On
 * success the server's message is shown and host.finishWithResult closes the form. On failure the
 * form stays open with the error shown.
 */
package com.prilario.cepin.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.ResumeResponse;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds or updates the micro resume; a new one takes the id the server gave it. The form then
 * closes with the resume.
 */
class ResumeSubmitRequest extends GsonRequest<ReturnData<ResumeResponse>> {
	final MicroResumeOperateActivity host;
	private final String url;
	private final HashMap<String, String> params;

	ResumeSubmitRequest(MicroResumeOperateActivity host, Context context, int method, ResponseListener listener, String url, HashMap<String, String> params) {
		super(context, method, listener);
		this.host = host;
		this.url = url;
		this.params = params;
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	protected Map<String, String> getParams() {
		return params;
	}

	@Override
	public void deliverError(VolleyError error) {
		ToastUtils.show(host, R.string.error_network);
	}

	@Override
	protected void onSuccess(ReturnData<ResumeResponse> response) {
		if (response.isStatus()) {
			// An id is copied only when the reply carries data and a non-empty id. An update reply
			// without one keeps the resume's existing id.
			if (response.getData() != null && response.getData().getResumeId().length() > 0) {
				host.resume.setResumeId(response.getData().getResumeId());
			}
			ToastUtils.show(host, response.getMessage());
			host.finishWithResult();
		} else {
			ToastUtils.show(host, response.getErrorMessage());
		}
	}
}
