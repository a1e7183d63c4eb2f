/*
 * Handles a tap on a reply row. A logged-in user gets that reply stored as the host's replyTarget,
 * a hint naming its author, and the keyboard opened on the input. A logged-out user is sent to
 * TLoginActivity for a result with request code 16 instead.
 */
package com.prilario.cepin.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prilario.cepin.base.TLoginActivity;
import com.prilario.cepin.model.CareerGuideQuestionCommentReplyBin;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.util.LayoutUtils;

/**
 * A tap on a reply makes its author the one the next reply answers (a logged-out user logs in
 * first).
 */
class CommentReplyItemClickListener implements AdapterView.OnItemClickListener {
	final CareerQuestionCommentActivity activity;

	CommentReplyItemClickListener(CareerQuestionCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A row whose item is null ends the tap here, with nothing changed.
		CareerGuideQuestionCommentReplyBin reply = (CareerGuideQuestionCommentReplyBin) parent.getItemAtPosition(position);
		if (reply == null) {
			return;
		}
		if (SessionManager.getInstance().isLoggedIn(activity)) {
			activity.replyTarget = reply;
			// The hint is the reply prefix, then the author's name, then a colon.
			activity.commentInput.setHint("回复 " + reply.getUserName() + ":");
			LayoutUtils.showSoftInput(activity.commentInput);
		} else {
			activity.startActivityForResult(new Intent(activity, TLoginActivity.class), 16);
		}
	}
}
