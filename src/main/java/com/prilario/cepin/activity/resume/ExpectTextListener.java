/*
 * Picker callback that writes the selected date string into the expected-arrival field of
 * ExpectActivity.
 */
package com.prilario.cepin.activity.resume;

import com.prilario.cepin.util.DialogUtils.DateSelectListener;

class ExpectTextListener implements DateSelectListener {

	final ExpectActivity activity;

	ExpectTextListener(ExpectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSelected(String date) {
		activity.arrivalTimeIndicate.getTextView().setText(date);
	}
}
