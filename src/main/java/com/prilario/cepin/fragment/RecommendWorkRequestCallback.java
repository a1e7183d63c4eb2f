/*
 * GET request for one page of recommended positions, built with the session's user info and sent
 * by FragmentRecommendWork. Both kinds of reply first dismiss the loading indicator. Success
 * appends to the fragment's adapter and removes the footer on the last page. Failures show a toast
 * when rows are already listed, and a full empty state when nothing is listed.
 */
package com.prilario.cepin.fragment;

import android.content.Context;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.model.RecommendWork;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.VolleyErrorHelper;
import com.prilario.cepin.volley.request.ApiUrls2;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams;

import java.util.List;

/**
 * 一页为我推荐的职位
 */
class RecommendWorkRequestCallback extends GsonRequest<ReturnDataList<RecommendWork>> {
	final FragmentRecommendWork fragment;
	private final int page;
	private final int pageSize;

	RecommendWorkRequestCallback(FragmentRecommendWork fragment, Context context, int method,
			ResponseListener listener, int page, int pageSize) {
		super(context, method, listener);
		this.fragment = fragment;
		this.page = page;
		this.pageSize = pageSize;
	}

	@Override
	public String getUrl() {
		UserInfo userInfo = new SessionManager().getUserInfo(fragment.getActivity());
		return buildUrl(ApiUrls2.getRecommendWorkListUrl(),
				new RequestParams(userInfo).withListPage(String.valueOf(page), String.valueOf(pageSize)));
	}

	@Override
	public void deliverError(VolleyError error) {
		fragment.dismissLoading(fragment.getActivity());
		String message = new VolleyErrorHelper(fragment.getActivity(), error).getMessage();
		if (fragment.adapter.getCount() > 0) {
			fragment.showToast(message);
		} else {
			fragment.showEmptyState(message, R.drawable.ic_error, true);
		}
	}

	@Override
	protected void onSuccess(ReturnDataList<RecommendWork> response) {
		fragment.dismissLoading(fragment.getActivity());
		if (response.isStatus()) {
			List<RecommendWork> works = response.getData();
			// Page 1 is a refresh, so old rows are cleared before the new ones are added; later
			// pages append.
			if (page == 1) {
				fragment.adapter.getItems().clear();
			}
			fragment.adapter.getItems().addAll(works);
			fragment.adapter.notifyDataSetChanged();
			if (!fragment.adapter.getItems().isEmpty()) {
				fragment.hideEmptyState();
			}
			// A short page means the end: with pageSize 20, a reply of 13 items removes the
			// footer.
			if (works.size() < pageSize) {
				fragment.listHelper.removeFooter();
			}
		} else if (response.getErrorCode() == 2000) {
			fragment.listHelper.removeFooter();
		} else if (fragment.adapter.getCount() == 0) {
			fragment.showEmptyState(response.getErrorMessage(), R.drawable.null_info, false);
		}
	}
}
