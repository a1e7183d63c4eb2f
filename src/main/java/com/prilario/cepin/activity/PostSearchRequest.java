/*
 * Sends one position search page and shows the answer on the search screen. A reply counts as
 * found only when its status is true and its data is non-null and non-empty. Page 1 always clears
 * the adapter first; when nothing was found it shows the empty state and stops, otherwise it calls
 * showLoading before appending. Later pages append and keep the footer while a page is full. When
 * a later page brings nothing, the host's pageIndex steps back, so a retry asks for that page
 * again.
 */
package com.prilario.cepin.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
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
 * A page of positions whose name (type 100) or company (type 101) holds the keyword. The first
 * page replaces the screen's history with the results, or shows that nothing was found.
 */
class PostSearchRequest extends GsonRequest<ReturnDataList<Post>> {
	final PostSearchActivity host;
	private final String key;
	private final int pageIndex;
	private final int pageSize;
	private final int searchType;

	PostSearchRequest(PostSearchActivity host, Context context, int method, ResponseListener listener, String key, int pageIndex, int pageSize, int searchType) {
		super(context, method, listener);
		this.host = host;
		this.key = key;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
		this.searchType = searchType;
	}

	@Override
	public String getUrl() {
		return ApiUrls.searchPositionUrl();
	}

	@Override
	protected Map<String, String> getParams() {
		// The three trailing filter arguments are always passed as empty strings here.
		return new CepinAuthRequestParams(SessionManager.getInstance().getSession(host)).getPositionSearchParam(key, String.valueOf(pageIndex), String.valueOf(pageSize), String.valueOf(searchType), "", "", "");
	}

	@Override
	public void deliverError(VolleyError error) {
		host.refreshHelper.resetFooter();
		// Page 1 is never rolled back, so the counter stays at 1 or above. A failed page 2 returns
		// the host to 1, so the next scroll asks for 2 again, as the failing-page test checks.
		if (pageIndex > 1) {
			host.pageIndex--;
		}
		ToastUtils.show(host, R.string.error_network);
	}

	@Override
	protected void onSuccess(ReturnDataList<Post> response) {
		boolean found = response.isStatus() && response.getData() != null && !response.getData().isEmpty();
		if (pageIndex == 1) {
			host.postAdapter.clear();
			if (!found) {
				host.showEmptyState(false);
				return;
			}
			host.showLoading();
		}
		if (found) {
			host.postAdapter.addPosts(response.getData());
			host.postAdapter.notifyDataSetChanged();
			if (response.getData().size() < pageSize) {
				host.refreshHelper.detachFooter();
			} else {
				host.refreshHelper.showFooter();
			}
		} else {
			host.pageIndex--;
			host.refreshHelper.detachFooter();
		}
	}
}
