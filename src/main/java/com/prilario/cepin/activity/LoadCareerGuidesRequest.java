/*
 * Loads one page of career guide articles for CareerGuideListActivity and writes it into the
 * screen's adapter. Unlike the auth requests, these params need no session: they are the host's
 * userUuid and type, read when params are made, plus the page index and size fixed at
 * construction. Whether the page replaces or extends the list follows host.operate when the reply
 * arrives.
 */
package com.prilario.cepin.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.enums.Operate;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.CareerGuideGeoBin;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls2;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams2;

import java.util.Map;

/**
 * A page of the articles of one career guide section; a refresh replaces the list, a further page is appended.
 */
class LoadCareerGuidesRequest extends GsonRequest<ReturnDataList<CareerGuideGeoBin>> {
	final CareerGuideListActivity host;
	private final int pageIndex;
	private final int pageSize;

	LoadCareerGuidesRequest(CareerGuideListActivity host, Context context, int method, ResponseListener listener, int pageIndex, int pageSize) {
		super(context, method, listener);
		this.host = host;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}

	@Override
	public String getUrl() {
		return ApiUrls2.getNewsListUrl();
	}

	@Override
	protected Map<String, String> getParams() {
		// userUuid and type are read here rather than in the constructor, so a change on the host
		// before sending is picked up.
		return RequestParams2.buildNewsListParams(host.userUuid, host.type, String.valueOf(pageIndex), String.valueOf(pageSize));
	}

	@Override
	public void deliverError(VolleyError error) {
		host.listView.onRefreshComplete();
		ToastUtils.show(host, R.string.error_network);
	}

	@Override
	protected void onSuccess(ReturnDataList<CareerGuideGeoBin> response) {
		// This is called first on every reply, success or not, so the pull-to-refresh spinner
		// stops either way.
		host.listView.onRefreshComplete();
		if (response.isStatus()) {
			if (host.operate == Operate.REFRESH) {
				host.adapter.setData(response.getData());
			} else {
				host.adapter.addData(response.getData());
			}
		} else {
			ToastUtils.show(host, response.getErrorMessage());
		}
	}
}
