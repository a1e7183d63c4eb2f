/*
 * Loads the comment that one of the user's replies answers, together with its replies, for
 * CareerGuideCommentActivity. The query uses the host's commentId, read when the url is built, and
 * the lastCommentId fixed at construction. On success the comment is shown, its replies join
 * replyList, and resultReplies becomes a copy of the grown list.
 */
package com.prilario.cepin.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.ArticleCommentReplyBin;
import com.prilario.cepin.model.MyReplyCareerGuideArticleCommentBin;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls2;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams2;

import java.util.ArrayList;

/**
 * The comment (with its replies) that a reply of the user answers.
 */
class LoadReplyDetailRequest extends GsonRequest<ReturnData<MyReplyCareerGuideArticleCommentBin>> {
	final CareerGuideCommentActivity host;
	private final String lastCommentId;

	LoadReplyDetailRequest(CareerGuideCommentActivity host, Context context, int method, ResponseListener listener, String lastCommentId) {
		super(context, method, listener);
		this.host = host;
		this.lastCommentId = lastCommentId;
	}

	@Override
	public String getUrl() {
		return buildUrl(ApiUrls2.getNewsCommentUrl(), RequestParams2.buildReplyIdParams(host.commentId, lastCommentId));
	}

	@Override
	public void deliverError(VolleyError error) {
		ToastUtils.show(host, R.string.error_network);
	}

	@Override
	protected void onSuccess(ReturnData<MyReplyCareerGuideArticleCommentBin> response) {
		if (response.isStatus()) {
			// The comment is shown before its replies are added and the adapter is redrawn.
			host.showReply(response.getData());
			// The replies are added to whatever replyList already holds, so entries from earlier
			// loads are kept alongside them.
			host.replyList.addAll(response.getData().getCommentReply());
			host.resultReplies = new ArrayList<ArticleCommentReplyBin>(host.replyList);
			host.refreshAdapter();
		} else {
			ToastUtils.show(host, response.getErrorMessage());
		}
	}
}
