/*
 * Posts a reply from the comment screen's input box through the activity's postComment, after
 * checking the session and the text; it reads and writes the activity's fields directly.
 */
package com.prilario.cepin.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.prilario.cepin.R;
import com.prilario.cepin.base.TLoginActivity;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.session.SessionManager;

/**
 * Sends the reply: to the chosen reply's author, else to the answer. An empty reply is refused;
 * a logged-out user logs in first.
 */
class CommentSendClickListener implements View.OnClickListener {
	final CareerQuestionCommentActivity activity;

	CommentSendClickListener(CareerQuestionCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A logged-out user is sent to the login screen with request code 16, and nothing is read
		// or posted; the input stays as typed.
		if (!SessionManager.getInstance().isLoggedIn(activity)) {
			activity.startActivityForResult(new Intent(activity, TLoginActivity.class), 16);
			return;
		}
		String content = activity.commentInput.getText().toString();
		// The check uses the trimmed text, but the untrimmed text is stored and posted, so " hi "
		// goes out with its spaces.
		if (TextUtils.isEmpty(content.trim())) {
			ToastUtils.show(activity, R.string.write_your_comment);
			return;
		}
		activity.replyContent = content;
		// Without a chosen reply target, the user id and user name are sent as null.
		if (activity.replyTarget != null) {
			activity.postComment(activity.askId, content, activity.commentId, activity.replyTarget.getUserId(), activity.replyTarget.getUserName());
		} else {
			activity.postComment(activity.askId, content, activity.commentId, null, null);
		}
	}
}
