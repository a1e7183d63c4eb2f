/*
 * Requests this device's new-item counts per kind. It totals the positive counts and hands the
 * total, plus a map from each kind's unique sign to its count, to one DynamicService notification.
 * The URL is fixed, and the auth and device parameters go through getParams.
 */
package com.prilario.cepin.server;

import android.content.Context;

import com.prilario.cepin.model.Dynamic;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.model.TBConstant;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.CepinAuthRequestParams;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The counts of what is new for this device (jobs, campus fairs, system messages, assessments):
 * one notification tells the total and opens the first kind that has news.
 */
class DynamicLoader extends GsonRequest<ReturnDataList<Dynamic>> {
	final DynamicService service;

	DynamicLoader(DynamicService service, Context context, int method, ResponseListener listener, DynamicService owner) {
		super(context, method, listener);
		this.service = owner;
	}

	@Override
	public String getUrl() {
		// No query string here. The session and device parameters come from getParams, which
		// Volley sends as the body for POST or PUT.
		return ApiUrls.getDynamicStateCountUrl();
	}

	@Override
	protected Map<String, String> getParams() {
		return new CepinAuthRequestParams(SessionManager.getInstance().getSession(service)).getDynamicNumLists(service.deviceUuid);
	}

	@Override
	protected void onSuccess(ReturnDataList<Dynamic> response) {
		// A failed status or null data shows nothing.
		if (!response.isStatus() || response.getData() == null) {
			return;
		}
		int count = 0;
		HashMap<String, String> counts = new HashMap<String, String>();
		for (Dynamic dynamic : response.getData()) {
			// Kinds with a zero or negative count are left out of both the total and the map. For
			// example, counts 3, 0 and 2 give a total of 5 and a map with two signs.
			if (dynamic.getCount() > 0) {
				count += dynamic.getCount();
				counts.put(dynamic.getUniqueSign(), String.valueOf(dynamic.getCount()));
			}
		}
		// Called even when the total is 0 and the map is empty.
		service.showNotification(count, TBConstant.EXTRA_NOTIFY_NORMAL_ID, null, counts);
	}
}
