/*
 * Volley request that posts an answer to a question through the ask comment endpoint. It sends the
 * session auth parameters, the text, the question id, a comment id and the user name. On success
 * CareerQuestionDetailsActivity's input is emptied, its comments list is cleared and its page
 * index is set to 1 before loadComments is called, so the answers are rebuilt from the server. Any
 * failure shows a toast and leaves the typed answer in the box.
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
 * Answers the question; the server refuses an empty answer with its message.
 */
class QuestionCommentPostRequest extends GsonRequest<ReturnData<PublicComment>> {
	final CareerQuestionDetailsActivity host;
	private final String content;
	private final String askId;
	private final String commentId;
	private final String userName;

	QuestionCommentPostRequest(CareerQuestionDetailsActivity host, Context context, int method, ResponseListener listener, String content, String askId, String commentId, String userName) {
		super(context, method, listener);
		this.host = host;
		this.content = content;
		this.askId = askId;
		this.commentId = commentId;
		this.userName = userName;
	}

	@Override
	public String getUrl() {
		return ApiUrls.addNewsAskCommentUrl();
	}

	@Override
	protected Map<String, String> getParams() {
		return new CepinAuthRequestParams(SessionManager.getInstance().getSession(host)).addAskComment(content, askId, commentId, userName);
	}

	@Override
	public void deliverError(VolleyError error) {
		ToastUtils.show(host, R.string.error_network);
	}

	@Override
	protected void onSuccess(ReturnData<PublicComment> response) {
		if (response.isStatus()) {
			// The answers are read again from the first page, the new one among them.
			host.commentInput.setText("");
			host.comments.clear();
			host.pageIndex = 1;
			// The reload uses host.commentId rather than this request's own commentId, so it
			// follows whatever the screen holds when the reply arrives.
			host.loadComments(askId, host.commentId, false, host.pageIndex, host.pageSize);
		} else {
			ToastUtils.show(host, response.getErrorMessage());
		}
	}
}
