/*
 * Loads one page of system messages for SysMsgActivity with the session's auth params and writes
 * them into the screen's adapter. The page index and size are fixed at construction, while
 * host.operate, read when the reply comes, picks refresh or load. The refresh spinner is stopped
 * on every reply and on every network error.
 */
package com.prilario.cepin.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.enums.Operate;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.Message;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.CepinAuthRequestParams;
import com.prilario.cepin.volley.request.CepinAuthRequestUrl;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.Map;

/**
 * A page of system messages; a refresh replaces the list, a further page is appended.
 */
class MessageLoadCallback extends GsonRequest<ReturnDataList<Message>> {
	final SysMsgActivity host;
	private final int pageIndex;
	private final int pageSize;

	MessageLoadCallback(SysMsgActivity host, Context context, int method, ResponseListener listener, int pageIndex, int pageSize) {
		super(context, method, listener);
		this.host = host;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}

	@Override
	public String getUrl() {
		return CepinAuthRequestUrl.getMessageListUrl();
	}

	@Override
	protected Map<String, String> getParams() {
		return new CepinAuthRequestParams(SessionManager.getInstance().getSession(host)).getMessageListParams(String.valueOf(pageIndex), String.valueOf(pageSize));
	}

	@Override
	public void deliverError(VolleyError error) {
		host.listView.onRefreshComplete();
		ToastUtils.show(host, R.string.error_network);
	}

	@Override
	protected void onSuccess(ReturnDataList<Message> response) {
		host.listView.onRefreshComplete();
		if (response.isStatus()) {
			if (host.operate == Operate.REFRESH) {
				// A refresh clears the adapter first, so the fetched page replaces what was shown;
				// a load only appends.
				host.adapter.clear();
			}
			host.adapter.addMessages(response.getData());
			host.adapter.notifyDataSetChanged();
		} else if (host.operate == Operate.LOAD) {
			// A refused load steps the host's page back by one, for example from 4 to 3, and shows
			// no toast; only a refused refresh shows the server's error.
			host.pageIndex--;
		} else {
			ToastUtils.show(host, response.getErrorMessage());
		}
	}
}
