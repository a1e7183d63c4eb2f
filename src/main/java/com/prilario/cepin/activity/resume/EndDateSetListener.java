/*
 * Shows the picked graduation date in endDateView's text view as year-month; the day argument is
 * not used.
 */
package com.prilario.cepin.activity.resume;

import com.prilario.cepin.util.DialogUtils;

/**
 * 毕业时间：年-月
 */
class EndDateSetListener implements DialogUtils.DatePickListener {
	final SchoolEducationExperienceEditActivity activity;

	EndDateSetListener(SchoolEducationExperienceEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPick(int year, int month, int day) {
		// onPick(2019, 5, 30) gives 2019-06: the month plus one, zero-padded.
		activity.endDateView.getTextView().setText(String.format("%d-%02d", year, month + 1));
	}
}
