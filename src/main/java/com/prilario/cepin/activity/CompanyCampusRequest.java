/*
 * Posts the page index, page size and the host's company id as form parameters to the company
 * campus fair list, then applies the reply to the host. A REFRESH replaces the adapter's data and
 * any other operation appends to it. The footer stays only while pages arrive full, because a
 * short or null page means no more rows. Each reply first stops the pull-to-refresh spinner, and a
 * failure or error status rolls back the host's pageIndex, but only for a LOAD.
 */
package com.prilario.cepin.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.enums.Operate;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.Campus;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.CepinAuthRequestParams;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.Map;

/**
 * A page of the company's campus fairs; "more" shows while pages come full.
 */
class CompanyCampusRequest extends GsonRequest<ReturnDataList<Campus>> {
	final CompanyCampusActivity host;
	private final int pageIndex;
	private final int pageSize;

	CompanyCampusRequest(CompanyCampusActivity host, Context context, int method, ResponseListener listener, int pageIndex, int pageSize) {
		super(context, method, listener);
		this.host = host;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}

	@Override
	public String getUrl() {
		return ApiUrls.getCompanyCampusFairListUrl();
	}

	@Override
	protected Map<String, String> getParams() {
		// Unlike the news request, which puts its parameters in the URL, this request sends them
		// in the body through getParams.
		return new CepinAuthRequestParams(SessionManager.getInstance().getSession(host)).getCompanyCampusParams(String.valueOf(pageIndex), String.valueOf(pageSize), host.companyId);
	}

	@Override
	public void deliverError(VolleyError error) {
		host.listView.onRefreshComplete();
		if (host.operate == Operate.LOAD) {
			host.pageIndex--;
		}
		ToastUtils.show(host, R.string.error_network);
	}

	@Override
	protected void onSuccess(ReturnDataList<Campus> response) {
		host.listView.onRefreshComplete();
		if (response.isStatus()) {
			if (host.operate == Operate.REFRESH) {
				host.adapter.setData(response.getData());
			} else {
				host.adapter.addData(response.getData());
			}
			// With pageSize 10, a reply of 10 items keeps the footer for another page, while 7
			// items or null data detach it.
			if (response.getData() != null && response.getData().size() >= pageSize) {
				host.refreshHelper.showFooter();
			} else {
				host.refreshHelper.detachFooter();
			}
		} else {
			if (host.operate == Operate.LOAD) {
				host.pageIndex--;
			}
			ToastUtils.show(host, response.getErrorMessage());
		}
	}
}
