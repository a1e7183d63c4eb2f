/*
 * Volley request for one page of a company's positions, posted with the session's auth parameters,
 * the page number, the page size and the company id. The reply is written straight into
 * CompanyPostActivity's fields: the list view stops its refresh spinner, the adapter takes the
 * data, and the refresh helper shows or drops the load-more footer. The host's operate field is
 * read when the reply arrives. It decides whether the page replaces or extends the adapter, and
 * whether a failure steps host.page back.
 */
package com.prilario.cepin.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.enums.Operate;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.Post;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.CepinAuthRequestParams;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.Map;

/**
 * A page of the company's positions; a refresh replaces the list, a further page is appended.
 * A full page offers the next one.
 */
class PostListResponseListener extends GsonRequest<ReturnDataList<Post>> {
	final CompanyPostActivity host;
	private final int page;
	private final int pageSize;
	private final String companyId;

	PostListResponseListener(CompanyPostActivity host, Context context, int method, ResponseListener listener, int page, int pageSize, String companyId) {
		super(context, method, listener);
		this.host = host;
		this.page = page;
		this.pageSize = pageSize;
		this.companyId = companyId;
	}

	@Override
	public String getUrl() {
		return ApiUrls.getCompanyPositionListUrl();
	}

	@Override
	protected Map<String, String> getParams() {
		return new CepinAuthRequestParams(SessionManager.getInstance().getSession(host)).getCompanyPostParams(String.valueOf(page), String.valueOf(pageSize), companyId);
	}

	@Override
	public void deliverError(VolleyError error) {
		// The spinner is stopped first on both paths, so a failed refresh does not leave it
		// running.
		host.listView.onRefreshComplete();
		// After a failed load-more, host.page goes back by one, for example from 3 to 2. The next
		// step up asks for page 3 again.
		if (host.operate == Operate.LOAD) {
			host.page--;
		}
		ToastUtils.show(host, R.string.error_network);
	}

	@Override
	protected void onSuccess(ReturnDataList<Post> response) {
		host.listView.onRefreshComplete();
		if (response.isStatus() && response.getData() != null) {
			if (host.operate == Operate.REFRESH) {
				host.postAdapter.setData(response.getData());
			} else {
				host.postAdapter.addData(response.getData());
			}
			host.postAdapter.notifyDataSetChanged();
			// A short page means there are no more. With pageSize 10, 7 items detach the footer,
			// while exactly 10 keep it even if the next page then turns out empty.
			if (response.getData().size() < pageSize) {
				host.refreshHelper.detachFooter();
			} else {
				host.refreshHelper.showFooter();
			}
		} else {
			// A refused or empty reply also ends paging. Only a failed refresh shows the server's
			// message; a failed load-more just rewinds the page without a toast.
			host.refreshHelper.detachFooter();
			if (host.operate == Operate.LOAD) {
				host.page--;
			} else {
				ToastUtils.show(host, response.getErrorMessage());
			}
		}
	}
}
