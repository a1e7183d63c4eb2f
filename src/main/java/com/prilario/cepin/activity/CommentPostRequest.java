/*
 * Posts a reply, signed with the session, with its content, the ask id, the answer's id and an
 * optional reply id. On success the input is cleared, the host's reply list is emptied, and the
 * replies are read again from page 1 through loadCommentReplies, so the new reply shows in the
 * server's order and is not inserted locally. A failed status leaves the text in the field for
 * another try.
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
 * Replies to the answer, or to one of its replies (replyId).
 */
class CommentPostRequest extends GsonRequest<ReturnData<PublicComment>> {
	final CareerQuestionCommentActivity host;
	private final String askId;
	private final String content;
	private final String commentId;
	private final String replyId;
	private final String replyName;

	CommentPostRequest(CareerQuestionCommentActivity host, Context context, int method, ResponseListener listener, String askId, String content, String commentId, String replyId, String replyName) {
		super(context, method, listener);
		this.host = host;
		this.askId = askId;
		this.content = content;
		this.commentId = commentId;
		this.replyId = replyId;
		this.replyName = replyName;
	}

	@Override
	public String getUrl() {
		return ApiUrls.addNewsAskCommentUrl();
	}

	@Override
	protected Map<String, String> getParams() {
		// A null replyId is sent as an empty string, so the parameter is always present.
		return new CepinAuthRequestParams(SessionManager.getInstance().getSession(host)).addAskComment(content, askId, commentId, replyId == null ? "" : replyId);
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
			// The list is cleared first because CommentRepliesRequest appends; without this, page
			// 1 would be added after the old rows.
			host.replies.clear();
			host.pageIndex = 1;
			// The reload passes null as the reply id and false as isLastPage; with a pageSize of
			// 10, for example, it asks for page 1 of 10 replies to the same answer.
			host.loadCommentReplies(commentId, null, false, host.pageIndex, host.pageSize);
		} else {
			ToastUtils.show(host, response.getErrorMessage());
		}
	}
}
