/*
 * Steps the NumberPicker up for the increment button and down for any other clicked view, after
 * hiding the keyboard and unfocusing the text input.
 */
package com.prilario.cepin.widget;

import android.view.View;

import com.prilario.cepin.R;

class StepClickListener implements View.OnClickListener {

	final NumberPicker picker;

	StepClickListener(NumberPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		picker.hideSoftInput();
		picker.inputText.clearFocus();
		if (v.getId() == R.id.np__increment) {
			picker.stepValue(true);
		} else {
			picker.stepValue(false);
		}
	}
}
