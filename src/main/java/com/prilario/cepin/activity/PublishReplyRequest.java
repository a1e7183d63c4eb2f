/*
 * Volley request that posts a reply through the same news comment endpoint used for article
 * comments. It is built from the article id, the parent comment id and the typed text. Whether it
 * answers the comment itself or one of its replies depends on replyToId being null. On success
 * CareerGuideCommentActivity's input is emptied, its reply list is cleared and loadComments is
 * called for the parent comment from page 1. On any failure a toast is shown and the text stays.
 */
package com.prilario.cepin.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.PublicComment;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.CepinAuthRequestParams;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.Map;

/**
 * Publishes a reply to the comment, or to one of its replies (replyToId).
 */
class PublishReplyRequest extends GsonRequest<ReturnData<PublicComment>> {
	final CareerGuideCommentActivity host;
	private final String newsId;
	private final String commentId;
	private final String replyToId;
	private final String content;
	private final String receiverName;
	private final String receiverUuid;

	PublishReplyRequest(CareerGuideCommentActivity host, Context context, int method, ResponseListener listener, String newsId, String commentId, String replyToId, String content, String receiverName, String receiverUuid) {
		super(context, method, listener);
		this.host = host;
		this.newsId = newsId;
		this.commentId = commentId;
		this.replyToId = replyToId;
		this.content = content;
		this.receiverName = receiverName;
		this.receiverUuid = receiverUuid;
	}

	@Override
	public String getUrl() {
		return ApiUrls.addNewsCommentUrl();
	}

	@Override
	protected Map<String, String> getParams() {
		// With no replyToId, the reply target is sent as an empty string and the answerer as
		// receiverUuid. With a replyToId, that id fills both slots, so receiverUuid is not sent.
		return new CepinAuthRequestParams(SessionManager.getInstance().getSession(host)).addComment(content, newsId, commentId, replyToId == null ? "" : replyToId, replyToId == null ? receiverUuid : replyToId);
	}

	@Override
	public void deliverError(VolleyError error) {
		ToastUtils.show(host, R.string.error_network);
	}

	@Override
	protected void onSuccess(ReturnData<PublicComment> response) {
		if (response.isStatus()) {
			// The replies are read again from the first page, the new one among them.
			host.commentInput.setText("");
			host.replyList.clear();
			host.pageIndex = 1;
			// The reload is keyed by commentId, not newsId, because this list holds the replies to
			// that one comment.
			host.loadComments(commentId, null, false, host.pageIndex, host.pageSize);
		} else {
			ToastUtils.show(host, response.getErrorMessage());
		}
	}
}
