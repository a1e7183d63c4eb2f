/*
 * Posts the ids of the chosen followed companies to the batch cancel address, using the auth
 * params and ids that BatchCancelRequest supplies.
 */
package com.prilario.cepin.activity;

import android.content.Context;

import com.prilario.cepin.model.CompanyFoucs;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;

import java.util.ArrayList;
import java.util.Map;

/**
 * Cancels the following of the chosen companies, then reads the list again.
 */
class CompanyCollectRequest extends BatchCancelRequest<CompanyFoucs> {

	CompanyCollectRequest(CompanyCollectActivity host, Context context, int method, ResponseListener listener, ArrayList<CompanyFoucs> items) {
		super(host, context, method, listener, items);
	}

	@Override
	public String getUrl() {
		return ApiUrls.batchCancelCompanyCollectUrl();
	}

	@Override
	protected Map<String, String> getParams() {
		return auth().getCancelCollectEnterprisesParam(ids());
	}

	/**
	 * Each followed company is named by its customer id, so that field is what the cancel request
	 * sends for it.
	 */
	@Override
	String idOf(CompanyFoucs item) {
		return item.getCustomerId();
	}
}
