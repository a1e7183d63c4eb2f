/*
 * Fetches one article by newsId, passed in the query string, and hands it to
 * CareerGuideDetailsActivity. On success the article is kept on the host and also bound to its
 * views. A refused request or a network error shows a toast and leaves the screen as it was.
 */
package com.prilario.cepin.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.CareerGuideGeoDetailsBin;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls2;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams2;

/**
 * The article shown above the comments.
 */
class LoadArticleDetailsRequest extends GsonRequest<ReturnData<CareerGuideGeoDetailsBin>> {
	final CareerGuideDetailsActivity host;
	private final String newsId;

	LoadArticleDetailsRequest(CareerGuideDetailsActivity host, Context context, int method, ResponseListener listener, String newsId) {
		super(context, method, listener);
		this.host = host;
		this.newsId = newsId;
	}

	@Override
	public String getUrl() {
		return buildUrl(ApiUrls2.getNewsUrl(), RequestParams2.buildNewsIdParams(newsId));
	}

	@Override
	public void deliverError(VolleyError error) {
		ToastUtils.show(host, R.string.error_network);
	}

	@Override
	protected void onSuccess(ReturnData<CareerGuideGeoDetailsBin> response) {
		if (response.isStatus()) {
			// The article is stored before binding, so code run from bindDetails can already read
			// host.details.
			host.details = response.getData();
			host.bindDetails(response.getData());
		} else {
			ToastUtils.show(host, response.getErrorMessage());
		}
	}
}
