/*
 * Calls EditTextWithDel.updateClearIcon on every focus change, gain and loss alike, and leaves the
 * decision to that method.
 */
package com.prilario.cepin.widget;

import android.view.View;

/**
 * Updates the clear icon of its EditTextWithDel when it gains or loses focus.
 */
class FocusChangeListener implements View.OnFocusChangeListener {

	final EditTextWithDel editText;

	FocusChangeListener(EditTextWithDel editText) {
		this.editText = editText;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		editText.updateClearIcon();
	}
}
