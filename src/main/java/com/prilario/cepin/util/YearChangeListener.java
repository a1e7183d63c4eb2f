/*
 * Reacts to a year change in the date dialog. It resets the day picker's maximum for the new year
 * and the current month, then rewrites the title with timeFormat.
 */
package com.prilario.cepin.util;

import android.widget.TextView;

import com.prilario.cepin.widget.NumberPicker;

class YearChangeListener implements NumberPicker.OnValueChangeListener {
    private final NumberPicker day;
    private final NumberPicker month;
    private final TextView tvTitleView;
    private final String timeFormat;

    YearChangeListener(NumberPicker day, NumberPicker month, TextView tvTitleView, String timeFormat) {
        this.day = day;
        this.month = month;
        this.tvTitleView = tvTitleView;
        this.timeFormat = timeFormat;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // The day range is updated before the title is formatted, so the title reads the day value
        // after the new range is applied.
        DialogUtils.updateDayRange(day, newVal,
                month.getValue());
        tvTitleView.setText(String.format(
                timeFormat, newVal, month.getValue(),
                day.getValue()));
    }
}
