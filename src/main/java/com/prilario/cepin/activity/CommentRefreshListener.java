/*
 * The retry callback of the replies' footer: it raises the host's pageIndex first, so from page 1
 * it asks for page 2 with the same comment id, replyToId and page size.
 */
package com.prilario.cepin.activity;

import com.prilario.cepin.utils.PullToRefreshListViewHelper;

/**
 * "More" under the replies asks for the next page.
 */
class CommentRefreshListener implements PullToRefreshListViewHelper.RefreshCallback {
	final CareerQuestionCommentActivity activity;

	CommentRefreshListener(CareerQuestionCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void retryLoad() {
		activity.pageIndex++;
		activity.loadCommentReplies(activity.commentId, activity.replyToId, false, activity.pageIndex, activity.pageSize);
	}
}
