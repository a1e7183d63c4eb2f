/*
 * Cancels the collection of chosen campus fairs in one batch. Each item contributes its fair id,
 * the base class joins the ids, and they are posted to the batch-cancel url as the cancel-campus
 * parameter; BatchCancelRequest handles the answer.
 */
package com.prilario.cepin.activity;

import android.content.Context;

import com.prilario.cepin.model.CampusItem;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;

import java.util.ArrayList;
import java.util.Map;

/**
 * Cancels the collection of the chosen fairs, then reads the list again.
 */
class CampusCollectPostRequest extends BatchCancelRequest<CampusItem> {

	CampusCollectPostRequest(CampusCollectActivity host, Context context, int method, ResponseListener listener, ArrayList<CampusItem> items) {
		super(host, context, method, listener, items);
	}

	@Override
	public String getUrl() {
		return ApiUrls.batchCancelCampusFairCollectUrl();
	}

	@Override
	protected Map<String, String> getParams() {
		return auth().sendCancelCampusParam(ids());
	}

	@Override
	String idOf(CampusItem item) {
		// The fair id is the only field of the item that goes into the joined list.
		return item.getFairId();
	}
}
