/*
 * DatePickerDialog whose onStop is overridden with an empty body and never calls super, so the
 * parent dialog's own stop handling does not run.
 */
package com.prilario.cepin.widget;

import android.app.DatePickerDialog;
import android.content.Context;

public class NoStopDatePickerDialog extends DatePickerDialog {

	public NoStopDatePickerDialog(Context context, int theme, OnDateSetListener callBack, int year, int monthOfYear,
			int dayOfMonth) {
		super(context, theme, callBack, year, monthOfYear, dayOfMonth);
	}

	/**
     * Do not stop when onStop
     */
    @Override
    protected void onStop() {
    	
    }
}
