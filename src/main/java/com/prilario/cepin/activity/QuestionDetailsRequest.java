/*
 * Volley request that reads one question by its id, with the id encoded into the URL. A successful
 * reply goes to host.bindHeader on CareerQuestionDetailsActivity. A refused reply shows the
 * server's error message and a network failure shows the generic network error; neither touches
 * the header.
 */
package com.prilario.cepin.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.CareerGuideQuestionDetailsBin;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls2;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams2;

/**
 * The question shown above its answers.
 */
class QuestionDetailsRequest extends GsonRequest<ReturnData<CareerGuideQuestionDetailsBin>> {
	final CareerQuestionDetailsActivity host;
	private final String askId;

	QuestionDetailsRequest(CareerQuestionDetailsActivity host, Context context, int method, ResponseListener listener, String askId) {
		super(context, method, listener);
		this.host = host;
		this.askId = askId;
	}

	@Override
	public String getUrl() {
		// Only the question id goes into the URL. No session parameters are added, unlike the
		// requests built on CepinAuthRequestParams.
		return buildUrl(ApiUrls2.getAskUrl(), RequestParams2.buildAskIdParams(askId));
	}

	@Override
	public void deliverError(VolleyError error) {
		ToastUtils.show(host, R.string.error_network);
	}

	@Override
	protected void onSuccess(ReturnData<CareerGuideQuestionDetailsBin> response) {
		if (response.isStatus()) {
			host.bindHeader(response.getData());
		} else {
			ToastUtils.show(host, response.getErrorMessage());
		}
	}
}
