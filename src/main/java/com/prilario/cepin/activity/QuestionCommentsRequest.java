/*
 * Volley request for one page of answers; the question id, comment id, last-page flag, page index
 * and page size are all encoded into the URL. The reply's data goes to host.appendComments. Its
 * own last-page flag becomes host.isLastPage, which QuestionRefreshListener sends with the next
 * request, and the footer follows that flag.
 */
package com.prilario.cepin.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.CareerGuideQuestionComment;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls2;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams2;

/**
 * A page of the answers to the question, appended to the list.
 */
class QuestionCommentsRequest extends GsonRequest<ReturnData<CareerGuideQuestionComment>> {
	final CareerQuestionDetailsActivity host;
	private final String askId;
	private final String commentId;
	private final boolean isLastPage;
	private final int pageIndex;
	private final int pageSize;

	QuestionCommentsRequest(CareerQuestionDetailsActivity host, Context context, int method, ResponseListener listener, String askId, String commentId, boolean isLastPage, int pageIndex, int pageSize) {
		super(context, method, listener);
		this.host = host;
		this.askId = askId;
		this.commentId = commentId;
		this.isLastPage = isLastPage;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}

	@Override
	public String getUrl() {
		return buildUrl(ApiUrls2.getAskCommentListUrl(), RequestParams2.buildAskCommentListParams(askId, commentId, String.valueOf(isLastPage), String.valueOf(pageIndex), String.valueOf(pageSize)));
	}

	@Override
	public void deliverError(VolleyError error) {
		// A network failure changes neither the list, the footer nor host.pageIndex.
		ToastUtils.show(host, R.string.error_network);
	}

	@Override
	protected void onSuccess(ReturnData<CareerGuideQuestionComment> response) {
		if (response.isStatus()) {
			host.appendComments(response.getData());
			// Here the server decides where the list ends, not the page size: a full page whose
			// isIsLastPage is true still drops the footer.
			host.isLastPage = response.getData().isIsLastPage();
			if (host.isLastPage) {
				host.refreshHelper.detachFooter();
			} else {
				host.refreshHelper.showFooter();
			}
		} else {
			ToastUtils.show(host, response.getErrorMessage());
		}
	}
}
