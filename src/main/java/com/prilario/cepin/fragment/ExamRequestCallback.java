/*
 * Loads one page of the exams that companies invited the user to take and puts them in
 * InviteTestFragment's adapter. The URL carries the user info, the page and the page size. The
 * callbacks close the loading indicator, then update the list or its empty state. Page 1 replaces
 * the items, later pages are appended, and a page shorter than pageSize removes the load-more
 * footer.
 */
package com.prilario.cepin.fragment;

import android.content.Context;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.model.Evaluation;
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
 * 一页企业邀请的测评
 */
class ExamRequestCallback extends GsonRequest<ReturnDataList<Evaluation>> {
	final InviteTestFragment fragment;
	private final int page;
	private final int pageSize;

	ExamRequestCallback(InviteTestFragment fragment, Context context, int method, ResponseListener listener,
			int page, int pageSize) {
		super(context, method, listener);
		this.fragment = fragment;
		this.page = page;
		this.pageSize = pageSize;
	}

	@Override
	public String getUrl() {
		UserInfo userInfo = new SessionManager().getUserInfo(fragment.getActivity());
		return buildUrl(ApiUrls2.getInviteEvaluationListUrl(),
				new RequestParams(userInfo).withListPage(String.valueOf(page), String.valueOf(pageSize)));
	}

	@Override
	public void deliverError(VolleyError error) {
		fragment.dismissLoading(fragment.getActivity());
		// A network error is shown only when nothing is listed, and passes true to showEmptyState,
		// whereas the empty-reply cases below pass false.
		if (fragment.adapter.getCount() == 0) {
			fragment.showEmptyState(new VolleyErrorHelper(fragment.getActivity(), error).getMessage(),
					R.drawable.ic_error, true);
		}
	}

	@Override
	protected void onSuccess(ReturnDataList<Evaluation> response) {
		fragment.dismissLoading(fragment.getActivity());
		if (response.isStatus()) {
			List<Evaluation> items = response.getData();
			if (page == 1) {
				fragment.adapter.getItems().clear();
			}
			fragment.adapter.getItems().addAll(items);
			fragment.adapter.notifyDataSetChanged();
			// The count is checked after adding, so an empty page 1 shows the no-invitation text,
			// while an empty later page keeps the earlier items and hides the state.
			if (fragment.adapter.getCount() == 0) {
				fragment.showEmptyState("还没有企业邀请你做测评", R.drawable.ic_error, false);
			} else {
				fragment.hideEmptyState();
			}
			// For example, with pageSize 10 a reply of 7 items removes the footer, while a full
			// last page of 10 keeps it.
			if (items.size() < pageSize) {
				fragment.listHelper.removeFooter();
			}
		} else if (fragment.adapter.getCount() == 0) {
			fragment.showEmptyState(response.getErrorMessage(), R.drawable.ic_error, false);
		}
	}
}
