/*
 * Key listener on the answer box: Enter or the d-pad centre, when pressed down, sends the answer
 * through sendComment unless the box is empty.
 */
package com.prilario.cepin.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

/**
 * Enter sends the answer when there is text; the key is consumed either way.
 */
class QuestionInputKeyListener implements View.OnKeyListener {
	final CareerQuestionDetailsActivity activity;

	QuestionInputKeyListener(CareerQuestionDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
			if (!TextUtils.isEmpty(activity.commentInput.getText().toString())) {
				activity.sendComment();
			}
			// Returning true even for an empty box keeps the key from reaching the text field and
			// other handlers. The key's up event and all other keys return false.
			return true;
		}
		return false;
	}
}
