/*
 * Loads a page of replies to one comment for CareerGuideCommentActivity. New replies go onto the
 * host's replyList, a copy of the whole list becomes resultReplies, and the adapter is redrawn;
 * the server's last-page flag then sets the footer. All query values are fixed at construction and
 * go in the query string.
 */
package com.prilario.cepin.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.ArticleCommentReply;
import com.prilario.cepin.model.ArticleCommentReplyBin;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls2;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams2;

import java.util.ArrayList;

/**
 * A page of the replies to a comment; they also go back to the article screen.
 */
class LoadRepliesRequest extends GsonRequest<ReturnData<ArticleCommentReply>> {
	final CareerGuideCommentActivity host;
	private final String commentId;
	private final String lastId;
	private final boolean isFrom;
	private final int pageIndex;
	private final int pageSize;

	LoadRepliesRequest(CareerGuideCommentActivity host, Context context, int method, ResponseListener listener, String commentId, String lastId, boolean isFrom, int pageIndex, int pageSize) {
		super(context, method, listener);
		this.host = host;
		this.commentId = commentId;
		this.lastId = lastId;
		this.isFrom = isFrom;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}

	@Override
	public String getUrl() {
		return buildUrl(ApiUrls2.getNewsCommentReplyListUrl(), RequestParams2.buildReplyListParams(commentId, lastId, String.valueOf(isFrom), String.valueOf(pageIndex), String.valueOf(pageSize)));
	}

	@Override
	public void deliverError(VolleyError error) {
		ToastUtils.show(host, R.string.error_network);
	}

	@Override
	protected void onSuccess(ReturnData<ArticleCommentReply> response) {
		if (response.isStatus()) {
			// Replies are appended, so replyList grows across pages: a page of 10 followed by a
			// page of 5 leaves 15.
			host.replyList.addAll(response.getData().getCommentReply());
			// A fresh copy is made each time, so later additions to replyList do not change a
			// resultReplies list that was already handed out.
			host.resultReplies = new ArrayList<ArticleCommentReplyBin>(host.replyList);
			// The adapter is redrawn only after both lists are updated.
			host.refreshAdapter();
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
