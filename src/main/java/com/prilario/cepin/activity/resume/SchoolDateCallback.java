/*
 * Puts the available-date text chosen in the dialog into WorkInfoActivity's availableDateIndicator
 * exactly as the dialog delivers it, with no reformatting.
 */
package com.prilario.cepin.activity.resume;

import com.prilario.cepin.util.DialogUtils;

/**
 * 到岗时间
 */
class SchoolDateCallback implements DialogUtils.DateSelectListener {
	final WorkInfoActivity activity;

	SchoolDateCallback(WorkInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSelected(String date) {
		activity.availableDateIndicator.getValueView().setText(date);
	}
}
