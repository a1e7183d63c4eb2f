/*
 * Fetches the list for any BaseListActivity, whose getUrl names the address; the auth params and
 * paging go in the query string. Every answer from the server ends in a call to showItems, so the
 * screen gets a list whether the request succeeded or was refused.
 */
package com.prilario.cepin.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.CepinAuthRequestParams;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.ArrayList;
import java.util.Map;

/**
 * The first page of a BaseListActivity's list.
 */
class ListPageRequest<T> extends GsonRequest<ReturnDataList<T>> {
	final BaseListActivity<T> activity;

	ListPageRequest(BaseListActivity<T> activity, Context context, int method, ResponseListener listener) {
		super(context, method, listener);
		this.activity = activity;
	}

	@Override
	public String getUrl() {
		CepinAuthRequestParams params = new CepinAuthRequestParams(SessionManager.getInstance().getSession(activity));
		Map<String, String> map = params.getAuthParams();
		// The page is fixed at index 1 with 100 rows, so a list longer than 100 shows only its
		// first 100 items.
		map.put("pageIndex", "1");
		map.put("pageSize", "100");
		return buildUrl(activity.getUrl(), map);
	}

	@Override
	public void deliverError(VolleyError error) {
		ToastUtils.show(activity, R.string.error_network);
	}

	@Override
	protected void onSuccess(ReturnDataList<T> response) {
		if (response.isStatus() && response.getData() != null) {
			// The items are copied into a new ArrayList, so the activity holds its own list and
			// not the response's.
			activity.showItems(new ArrayList<T>(response.getData()));
		} else {
			// On a refusal, or on a success with no data, the list is emptied before the toast.
			activity.showItems(new ArrayList<T>());
			ToastUtils.show(activity, response.getErrorMessage());
		}
	}
}
