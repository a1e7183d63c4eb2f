/*
 * Load-more callback for the answer list: it advances the shared page counter, then asks for that
 * page with the screen's current ids and last-page flag.
 */
package com.prilario.cepin.activity;

import com.prilario.cepin.utils.PullToRefreshListViewHelper;

/**
 * "More" under the answers asks for the next page.
 */
class QuestionRefreshListener implements PullToRefreshListViewHelper.RefreshCallback {
	final CareerQuestionDetailsActivity activity;

	QuestionRefreshListener(CareerQuestionDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void retryLoad() {
		// The counter rises before the request is made, and it stays at the new value whether or
		// not that page arrives.
		activity.pageIndex++;
		activity.loadComments(activity.questionId, activity.commentId, activity.isLastPage, activity.pageIndex, activity.pageSize);
	}
}
