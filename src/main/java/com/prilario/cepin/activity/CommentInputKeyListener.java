/*
 * Returns true for the down event of the Enter key, so the reply field consumes it. Every other
 * key, and the up event of Enter, return false and reach the field as usual.
 */
package com.prilario.cepin.activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * Swallows Enter, so the reply field stays one line; the button sends.
 */
class CommentInputKeyListener implements View.OnKeyListener {
	final CareerQuestionCommentActivity activity;

	CommentInputKeyListener(CareerQuestionCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
	}
}
