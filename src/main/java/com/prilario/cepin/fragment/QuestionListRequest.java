/*
 * GET request for one page of career questions of a given kind, built by QuestionListFragment. The
 * URL carries the page, the size and the type. A reply with a positive status is handed to
 * showQuestions, and any failure only shows a toast.
 */
package com.prilario.cepin.fragment;

import android.content.Context;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.CareerGuideQuestion;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls2;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams;

import java.util.HashMap;

class QuestionListRequest extends GsonRequest<ReturnDataList<CareerGuideQuestion>> {
	final QuestionListFragment fragment;
	private final int type;
	private final int pageIndex;
	private final int pageSize;

	QuestionListRequest(QuestionListFragment fragment, Context context, int method, ResponseListener listener, int type, int pageIndex, int pageSize) {
		super(context, method, listener);
		this.fragment = fragment;
		this.type = type;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}

	@Override
	public String getUrl() {
		// The parameters are rebuilt on each getUrl call from the values fixed at construction.
		HashMap<String, String> params = new RequestParams(null).withAskPage(String.valueOf(pageIndex), String.valueOf(pageSize));
		params.put("type", String.valueOf(type));
		return buildUrl(ApiUrls2.getAskListUrl(), params);
	}

	@Override
	public void deliverError(VolleyError error) {
		// getActivity is null once the fragment is detached, so a late error or reply is dropped
		// instead of touching a missing context.
		if (fragment.getActivity() != null) {
			ToastUtils.show(fragment.getActivity(), R.string.error_network);
		}
	}

	@Override
	protected void onSuccess(ReturnDataList<CareerGuideQuestion> response) {
		if (fragment.getActivity() == null) {
			return;
		}
		if (response.isStatus()) {
			fragment.showQuestions(response.getData());
		} else {
			ToastUtils.show(fragment.getActivity(), response.getErrorMessage());
		}
	}
}
