/*
 * Confirms the date dialog. It formats the three picker values with the given format string and
 * passes the text to the static DialogUtils.dateCallback. It then cancels the shared dialog.
 */
package com.prilario.cepin.util;

import android.view.View;

import com.prilario.cepin.widget.NumberPicker;

class DateConfirmListener implements View.OnClickListener {

    private final String dateFormat;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;

    DateConfirmListener(String dateFormat, NumberPicker year, NumberPicker month, NumberPicker day) {
        this.dateFormat = dateFormat;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so this is the callback stored by the latest showDatePickerDialog
        // call.
        DialogUtils.DateSelectListener callback = DialogUtils.dateCallback;
        callback.onDateSelected(String.format(
                dateFormat,
                year.getValue(),
                month.getValue(),
                day.getValue()));
        DialogUtils.dialog.cancel();
    }
}
