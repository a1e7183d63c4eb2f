/*
 * Fetches one page of the user's assessments, with the auth and paging parameters built into the
 * url, and passes the result to the host's adapter. The host's operate field is read only when the
 * answer arrives and decides whether the page replaces the list or extends it, so the host must
 * set it before the request is queued. Both success and failure first stop the pull-to-refresh
 * spinner.
 */
package com.prilario.cepin.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.enums.Operate;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.Assessment;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.CepinAuthRequestParams;
import com.prilario.cepin.volley.request.GsonRequest;

/**
 * A page of the user's assessments; a refresh replaces the list, a further page is appended.
 */
class AssessmentListRequest extends GsonRequest<ReturnDataList<Assessment>> {
	final CepinCenterActivity host;
	private final int pageIndex;
	private final int pageSize;

	AssessmentListRequest(CepinCenterActivity host, Context context, int method, ResponseListener listener, int pageIndex, int pageSize) {
		super(context, method, listener);
		this.host = host;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}

	@Override
	public String getUrl() {
		// Index and size are sent as decimal strings; for example, pageIndex 2 and pageSize 10
		// become "2" and "10" among the url's parameters.
		return buildUrl(ApiUrls.getAssessmentListUrl(), new CepinAuthRequestParams(SessionManager.getInstance().getSession(host)).getAssessmentList(String.valueOf(pageIndex), String.valueOf(pageSize)));
	}

	@Override
	public void deliverError(VolleyError error) {
		// The spinner is stopped on failure as well, so the list does not stay in its refreshing
		// state.
		host.refreshListView.onRefreshComplete();
		ToastUtils.show(host, R.string.error_network);
	}

	@Override
	protected void onSuccess(ReturnDataList<Assessment> response) {
		host.refreshListView.onRefreshComplete();
		if (response.isStatus()) {
			// Any operate other than REFRESH counts as loading more, and the page is appended
			// after the rows already shown.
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
