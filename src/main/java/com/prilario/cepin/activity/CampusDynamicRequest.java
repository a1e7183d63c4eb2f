/*
 * Fetches one page of campus fair news for the host activity and folds the reply back into the
 * host's list. The host's operate field decides how the reply is used: on success a REFRESH
 * replaces the adapter's data and any other operation appends to it. The host's page counter steps
 * back by one when a LOAD fails, when the server reports an error during a LOAD, or when an
 * appended page comes back null or empty.
 */
package com.prilario.cepin.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.enums.Operate;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.CampusItem;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.CepinAuthRequestParams;
import com.prilario.cepin.volley.request.GsonRequest;

/**
 * A page of campus fair news; a refresh replaces the list, a further page is appended.
 */
class CampusDynamicRequest extends GsonRequest<ReturnDataList<CampusItem>> {
	final CampusDynamicActivity host;
	private final int page;
	private final int pageSize;

	CampusDynamicRequest(CampusDynamicActivity host, Context context, int method, ResponseListener listener, int page, int pageSize) {
		super(context, method, listener);
		this.host = host;
		this.page = page;
		this.pageSize = pageSize;
	}

	@Override
	public String getUrl() {
		// Page and size go into the URL's query string, together with the session's auth
		// parameters and the host's user id. They are the values captured when the request was
		// built, not the host's current page.
		return buildUrl(ApiUrls.getCampusDynamicUrl(), new CepinAuthRequestParams(SessionManager.getInstance().getSession(host)).getCampusListParams(host.userUuid, String.valueOf(page), String.valueOf(pageSize)));
	}

	@Override
	public void deliverError(VolleyError error) {
		host.listView.onRefreshComplete();
		if (host.operate == Operate.LOAD) {
			// Only a LOAD rolls the counter back, so the next scroll asks for the same page again;
			// a refresh keeps its page.
			host.page--;
		}
		ToastUtils.show(host, R.string.error_network);
	}

	@Override
	protected void onSuccess(ReturnDataList<CampusItem> response) {
		host.listView.onRefreshComplete();
		if (response.isStatus()) {
			if (host.operate == Operate.REFRESH) {
				host.adapter.setData(response.getData());
			} else {
				host.adapter.addData(response.getData());
				// addData still runs for a null or empty page, and the step back makes the test's
				// second scroll ask for page 2 again rather than page 3.
				if (response.getData() == null || response.getData().isEmpty()) {
					host.page--;
				}
			}
		} else {
			if (host.operate == Operate.LOAD) {
				host.page--;
			}
			ToastUtils.show(host, response.getErrorMessage());
		}
	}
}
