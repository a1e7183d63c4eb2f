/*
 * Volley request that posts an article comment to the news comment endpoint. It sends the
 * session's auth parameters, the text, the article id, and the comment, reply and answerer ids it
 * was given. On success it empties the input box, clears CareerGuideDetailsActivity's adapter,
 * sets the page index to 1 and calls loadComments for the article. The list is therefore rebuilt
 * rather than patched with the new item. Failures show a toast and leave the typed text in place.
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
 * Publishes a comment on the article; the server refuses an empty one with its message.
 */
class PublishCommentRequest extends GsonRequest<ReturnData<PublicComment>> {
	final CareerGuideDetailsActivity host;
	private final String content;
	private final String newsId;
	private final String commentId;
	private final String replyToId;
	private final String answererUuid;

	PublishCommentRequest(CareerGuideDetailsActivity host, Context context, int method, ResponseListener listener, String content, String newsId, String commentId, String replyToId, String answererUuid) {
		super(context, method, listener);
		this.host = host;
		this.content = content;
		this.newsId = newsId;
		this.commentId = commentId;
		this.replyToId = replyToId;
		this.answererUuid = answererUuid;
	}

	@Override
	public String getUrl() {
		return ApiUrls.addNewsCommentUrl();
	}

	@Override
	protected Map<String, String> getParams() {
		// All five values go to addComment exactly as they were passed in.
		return new CepinAuthRequestParams(SessionManager.getInstance().getSession(host)).addComment(content, newsId, commentId, replyToId, answererUuid);
	}

	@Override
	public void deliverError(VolleyError error) {
		// A network failure keeps the typed comment in the box, so it can be sent again.
		ToastUtils.show(host, R.string.error_network);
	}

	@Override
	protected void onSuccess(ReturnData<PublicComment> response) {
		if (response.isStatus()) {
			// The list is read again from its first page, so the new comment shows as the server keeps it.
			host.commentInput.setText("");
			host.adapter.clear();
			host.pageIndex = 1;
			// The reload is keyed by the article id, with no comment id and false as its flag.
			host.loadComments(newsId, null, false, host.pageIndex, host.pageSize);
		} else {
			ToastUtils.show(host, response.getErrorMessage());
		}
	}
}
