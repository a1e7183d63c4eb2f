package com.prilario.cepin.activity.resume;

import com.prilario.cepin.util.DialogUtils.DateSelectListener;

/**
 * Writes the picked date into the start-date field of the PracticalEditActivity it was built with.
 */
class StartDateCallback implements DateSelectListener {

	final PracticalEditActivity activity;

	StartDateCallback(PracticalEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSelected(String date) {
		activity.startDateIndicator.getValueView().setText(date);
	}
}
