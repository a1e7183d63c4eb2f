/*
 * Writes the date string chosen in the picker straight into the honour form's date field.
 */
package com.prilario.cepin.activity.resume;

import com.prilario.cepin.util.DialogUtils;

class DateCallback implements DialogUtils.DateSelectListener {

	final HonourEditActivity activity;

	DateCallback(HonourEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSelected(String date) {
		this.activity.dateView.getValueView().setText(date);
	}
}
