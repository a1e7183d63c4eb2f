/*
 * On any value change it fills label from format with firstPicker's value, secondPicker's value
 * and newVal, in that order, so format needs three placeholders. Which picker changed is not
 * checked.
 */
package com.prilario.cepin.util;

import android.widget.TextView;

import com.prilario.cepin.widget.NumberPicker;

class PickerLabelListener implements NumberPicker.OnValueChangeListener {
  private final TextView label;
  private final String format;
  private final NumberPicker firstPicker;
  private final NumberPicker secondPicker;

  PickerLabelListener(TextView label, String format, NumberPicker firstPicker,
      NumberPicker secondPicker) {
    this.label = label;
    this.format = format;
    this.firstPicker = firstPicker;
    this.secondPicker = secondPicker;
  }

  @Override
  public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
	label.setText(String.format(format, firstPicker.getValue(), secondPicker.getValue(),newVal));
    }
}
