/*
 * Loads one page of a position's dynamics for PostDynamicActivity and writes it into that screen's
 * adapter and refresh list. The page index and size are copied from the host when the request is
 * built, while the uuid and session are read when params are made. Whether the page replaces or
 * extends the list is decided by host.operate when the answer comes.
 */
package com.prilario.cepin.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.enums.Operate;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.CompanyDynamic;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.CepinAuthRequestParams;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.Map;

/**
 * The screen's page of job dynamics; a refresh replaces the list, a further page is appended.
 */
class DynamicListRequest extends GsonRequest<ReturnDataList<CompanyDynamic>> {
	final PostDynamicActivity host;
	private final int pageIndex;
	private final int pageSize;

	DynamicListRequest(PostDynamicActivity host, Context context, int method, ResponseListener listener) {
		super(context, method, listener);
		this.host = host;
		// These are copies: moving host.pageIndex after construction, say from 2 to 3, does not
		// change the page this request asks for.
		this.pageIndex = host.pageIndex;
		this.pageSize = host.pageSize;
	}

	@Override
	public String getUrl() {
		return ApiUrls.getJobDynamicUrl();
	}

	@Override
	protected Map<String, String> getParams() {
		return new CepinAuthRequestParams(SessionManager.getInstance().getSession(host)).getDynamicPositionList(host.uuid, String.valueOf(pageIndex), String.valueOf(pageSize));
	}

	@Override
	public void deliverError(VolleyError error) {
		// The refresh spinner is stopped before the toast, so a failed load does not leave it
		// spinning.
		host.listView.onRefreshComplete();
		ToastUtils.show(host, R.string.error_network);
	}

	@Override
	protected void onSuccess(ReturnDataList<CompanyDynamic> response) {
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
