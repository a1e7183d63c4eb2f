/*
 * Loads one page of a company's job posts and feeds it into TCompanyPostActivity's list, adapter
 * and empty state. Volley calls getUrl and getParams to build the request, then calls exactly one
 * of deliverError or handleResponse. Both callbacks first dismiss the loading indicator. Both then
 * choose between a toast and the full-screen empty state by whether the adapter already holds
 * rows. Paging is decided by comparing the returned count with pageSize.
 */
package com.prilario.cepin.base;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.model.Post;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams;

import java.util.List;
import java.util.Map;

/**
 * 获取招聘岗位列表
 * 
 */
class CompanyPostRequest extends GsonRequest<ReturnDataList<Post>> {
	/**
	 * Owning screen; its adapter, listHelper and companyId are read and changed from the
	 * callbacks.
	 */
	final TCompanyPostActivity activity;
	/**
	 * Page index sent to the server; it is converted to a string in getParams.
	 */
	private final int pageIndex;
	/**
	 * Requested page size; also the threshold for deciding whether another page may exist.
	 */
	private final int pageSize;

	CompanyPostRequest(TCompanyPostActivity activity, Context context,
			int method, ResponseListener listener,
			int pageIndex, int pageSize) {
		super(context, method, listener);
		this.activity = activity;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}

	@Override
	public String getUrl() {
		return ApiUrls.getCompanyPositionListUrl();
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// Session data is read when Volley builds the body, not when the request is constructed.
		UserInfo userInfo = new SessionManager().getUserInfo(activity);
		return new RequestParams(userInfo).withCustomerPageAlt(
				String.valueOf(pageIndex), String.valueOf(pageSize),
				activity.companyId);
	}

	@Override
	public void deliverError(VolleyError error) {
		activity.dismissLoading(activity);
		String message = null;
		if (error instanceof NetworkError) {
			message = activity.getString(R.string.error_network);
		} else if (error instanceof ParseError) {
			message = activity.getString(R.string.error_parse);
		} else if (error instanceof ServerError) {
			message = activity.getString(R.string.error_server);
		} else if (error instanceof TimeoutError) {
			message = activity.getString(R.string.error_timeout);
		} else {
			message = activity.getString(R.string.error_other);
		}
		// With rows already shown, a failed next page only toasts and ends the load-more state, so
		// loaded rows stay visible; with no rows, the error fills the empty state.
		if (activity.adapter.getCount() > 0) {
			activity.showToast(message);
			activity.listHelper.onLoadComplete();
		} else {
			activity.showEmptyState(message, R.drawable.ic_error, true);
		}
	}

	@Override
	protected void handleResponse(ReturnDataList<Post> response) {
		activity.dismissLoading(activity);
		if (response.isStatus()) {
			List<Post> postList = response.getData();
			// An empty page leaves the current empty state untouched.
			if (!postList.isEmpty()) {
				activity.resetEmptyState();
			}
			// A full page means more may exist, e.g. pageSize 10 with 10 rows enables load-more,
			// while 7 rows shows the no-more footer.
			if (postList.size() >= pageSize) {
				activity.listHelper.enableLoadMore();
				activity.listHelper.onLoadComplete();
			} else {
				activity.listHelper.showNoMore();
			}
			// Rows are appended, so each page adds to the earlier ones instead of replacing them.
			activity.adapter.addItems(postList);
			activity.adapter.notifyDataSetChanged();
		} else {
			if (activity.adapter.getCount() > 0) {
				activity.showToast(response.getErrorMessage());
				activity.listHelper.onLoadComplete();
			} else {
				activity.showEmptyState(response.getErrorMessage(),
						R.drawable.ic_error, true);
			}
		}
	}
}
