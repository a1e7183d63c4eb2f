/*
 * Fetches a page of replies to one answer, with paging and an isLastPage flag in the url, and
 * appends them to the host's list. The isLastPage in the server's answer then decides the footer:
 * it is removed on the last page and shown otherwise, so CommentRefreshListener can ask for more.
 * Errors only show a toast and leave the footer as it was.
 */
package com.prilario.cepin.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.CareerGuideQuestionCommentReply;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls2;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams2;

/**
 * A page of the replies to an answer, appended to the list.
 */
class CommentRepliesRequest extends GsonRequest<ReturnData<CareerGuideQuestionCommentReply>> {
	final CareerQuestionCommentActivity host;
	private final String commentId;
	private final String replyId;
	private final boolean isLastPage;
	private final int pageIndex;
	private final int pageSize;

	CommentRepliesRequest(CareerQuestionCommentActivity host, Context context, int method, ResponseListener listener, String commentId, String replyId, boolean isLastPage, int pageIndex, int pageSize) {
		super(context, method, listener);
		this.host = host;
		this.commentId = commentId;
		this.replyId = replyId;
		this.isLastPage = isLastPage;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}

	@Override
	public String getUrl() {
		// Every argument is sent as text: false becomes "false", page 2 with size 10 becomes "2"
		// and "10", and a null replyId is passed on as it is.
		return buildUrl(ApiUrls2.getAskCommentReplyListUrl(), RequestParams2.buildAskReplyListParams(commentId, replyId, String.valueOf(isLastPage), String.valueOf(pageIndex), String.valueOf(pageSize)));
	}

	@Override
	public void deliverError(VolleyError error) {
		ToastUtils.show(host, R.string.error_network);
	}

	@Override
	protected void onSuccess(ReturnData<CareerGuideQuestionCommentReply> response) {
		if (response.isStatus()) {
			// The page is always appended, never set, so a fresh start needs the host's list
			// cleared first, as CommentPostRequest does.
			host.appendReplies(response.getData().getCommentReply());
			// The footer follows the flag in the answer, not the isLastPage that was sent with the
			// request.
			if (response.getData().isIsLastPage()) {
				host.refreshHelper.detachFooter();
			} else {
				host.refreshHelper.showFooter();
			}
		} else {
			ToastUtils.show(host, response.getErrorMessage());
		}
	}
}
