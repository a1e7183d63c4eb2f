/*
 * On a long click, hides the keyboard, unfocuses the text input and starts repeated stepping with
 * no delay: upward for the increment button, downward for any other view.
 */
package com.prilario.cepin.widget;

import android.view.View;

import com.prilario.cepin.R;

class StepLongClickListener implements View.OnLongClickListener {

	final NumberPicker picker;

	StepLongClickListener(NumberPicker picker) {
		this.picker = picker;
	}

	@Override
	public boolean onLongClick(View v) {
		picker.hideSoftInput();
		picker.inputText.clearFocus();
		if (v.getId() == R.id.np__increment) {
			picker.startRepeatedStep(true, 0L);
		} else {
			picker.startRepeatedStep(false, 0L);
		}
		return true;
	}
}
