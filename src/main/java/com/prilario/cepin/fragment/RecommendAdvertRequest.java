/*
 * Requests the advertisement list of the type named by queryKey. When the response reports
 * success, it passes the list to RecommendJobFragment to build the banner. deliverError is not
 * overridden in this class.
 */
package com.prilario.cepin.fragment;

import android.content.Context;

import com.prilario.cepin.model.Advert;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls2;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams2;

/**
 * 广告列表
 */
class RecommendAdvertRequest extends GsonRequest<ReturnDataList<Advert>> {

	final RecommendJobFragment owner;
	
	private final String queryKey;

	RecommendAdvertRequest(RecommendJobFragment owner,
			Context context, int type, ResponseListener listener, String queryKey) {
		super(context, type, listener);
		this.owner = owner;
		this.queryKey = queryKey;
	}

	@Override
	public String getUrl() {
		// queryKey becomes the request's type parameters through RequestParams2.buildTypeParams.
		return buildUrl(ApiUrls2.getAdvertisementListUrl(), RequestParams2.buildTypeParams(queryKey));
	}

	@Override
	protected void handleResponse(ReturnDataList<Advert> response) {
		// The superclass handling runs first. The null and status checks then keep a missing or
		// failed response away from setupBanner.
		super.handleResponse(response);
		if (response != null && response.isStatus()) {
			owner.setupBanner(response);
		}
	}

}
