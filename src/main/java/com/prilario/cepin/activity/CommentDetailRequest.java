/*
 * Fetches one answer by its comment id and ask id and passes it to the host twice: once to draw
 * the answer as the header, and once to append the replies that came with it. The replies are
 * appended, not set, so they follow whatever rows the list already holds.
 */
package com.prilario.cepin.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.MyReplyCareerGuideQuestionCommentBin;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls2;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams2;

/**
 * The answer (with its replies) shown at the top when the screen is opened from a reply.
 */
class CommentDetailRequest extends GsonRequest<ReturnData<MyReplyCareerGuideQuestionCommentBin>> {
	final CareerQuestionCommentActivity host;
	private final String commentId;
	private final String askId;

	CommentDetailRequest(CareerQuestionCommentActivity host, Context context, int method, ResponseListener listener, String commentId, String askId) {
		super(context, method, listener);
		this.host = host;
		this.commentId = commentId;
		this.askId = askId;
	}

	@Override
	public String getUrl() {
		// The parameters come from RequestParams2 with only the two ids; no session is read here.
		return buildUrl(ApiUrls2.getAskCommentUrl(), RequestParams2.buildAskReplyIdParams(commentId, askId));
	}

	@Override
	public void deliverError(VolleyError error) {
		ToastUtils.show(host, R.string.error_network);
	}

	@Override
	protected void onSuccess(ReturnData<MyReplyCareerGuideQuestionCommentBin> response) {
		if (response.isStatus()) {
			host.showReplyHeader(response.getData());
			// The reply list is passed on as received, whether or not it is null.
			host.appendReplies(response.getData().getCommentReply());
		} else {
			ToastUtils.show(host, response.getErrorMessage());
		}
	}
}
