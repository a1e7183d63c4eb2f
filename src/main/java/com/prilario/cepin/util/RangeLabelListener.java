/*
 * On a value change it calls DialogUtils.updateDayRange(firstPicker, secondPicker's value,
 * newVal). It then fills label from format with secondPicker's value, newVal and firstPicker's
 * value. firstPicker is read after that call, so the label shows what the call left in it.
 */
package com.prilario.cepin.util;

import android.widget.TextView;

import com.prilario.cepin.widget.NumberPicker;

class RangeLabelListener implements NumberPicker.OnValueChangeListener {
  private final NumberPicker firstPicker;
  private final NumberPicker secondPicker;
  private final TextView label;
  private final String format;

  RangeLabelListener(NumberPicker firstPicker, NumberPicker secondPicker,
      TextView label, String format) {
    this.firstPicker = firstPicker;
    this.secondPicker = secondPicker;
    this.label = label;
    this.format = format;
  }

  @Override
  public void onValueChange(final NumberPicker picker, final int oldVal, final int newVal) {
		DialogUtils.updateDayRange(firstPicker, secondPicker.getValue(), newVal);
	label.setText(String.format(format, secondPicker.getValue(), newVal,firstPicker.getValue()));
    }
}
