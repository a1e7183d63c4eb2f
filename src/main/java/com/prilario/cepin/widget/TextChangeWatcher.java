package com.prilario.cepin.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Updates the clear icon of its EditTextWithDel after every text change.
 */
class TextChangeWatcher implements TextWatcher {

	final EditTextWithDel editText;

	TextChangeWatcher(EditTextWithDel editText) {
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		editText.updateClearIcon();
	}
}
