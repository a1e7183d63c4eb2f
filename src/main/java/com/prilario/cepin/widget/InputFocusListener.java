/*
 * Set on the picker's input field; gaining focus does nothing, and losing it calls commitInput,
 * which parses and clamps the text.
 */
package com.prilario.cepin.widget;

import android.view.View;

/**
 * When the NumberPicker's input field loses focus, the typed value is taken.
 */
class InputFocusListener implements View.OnFocusChangeListener {

	final NumberPicker picker;

	InputFocusListener(NumberPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			picker.commitInput();
		}
	}
}
