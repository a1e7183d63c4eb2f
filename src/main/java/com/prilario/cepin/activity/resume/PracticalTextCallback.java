/*
 * Puts the date picked in a date dialog into the practical edit screen's end-date field as its
 * displayed text.
 */
package com.prilario.cepin.activity.resume;

import com.prilario.cepin.util.DialogUtils.DateSelectListener;

class PracticalTextCallback implements DateSelectListener {

	final PracticalEditActivity activity;

	PracticalTextCallback(PracticalEditActivity actiivty) {
		this.activity = actiivty;
	}

	@Override
	public void onDateSelected(String date) {
		activity.endDateIndicator.getValueView().setText(date);
	}
}
