/*
 * Send button of the question screen; unlike the Enter key, it calls sendComment without checking
 * for empty text.
 */
package com.prilario.cepin.activity;

import android.view.View;

class QuestionSendClickListener implements View.OnClickListener {
	final CareerQuestionDetailsActivity activity;

	QuestionSendClickListener(CareerQuestionDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendComment();
	}
}
