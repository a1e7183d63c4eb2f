/*
 * Writes the picked enrolment date as year-month into startDateView, adding one to the month, so
 * year 2014 and month 8 show as "2014-09"; the day is ignored.
 */
package com.prilario.cepin.activity.resume;

import com.prilario.cepin.util.DialogUtils;

/**
 * 入学时间：年-月
 */
class StartDateSetListener implements DialogUtils.DatePickListener {
	final SchoolEducationExperienceEditActivity activity;

	StartDateSetListener(SchoolEducationExperienceEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPick(int year, int month, int day) {
		activity.startDateView.getTextView().setText(String.format("%d-%02d", year, month + 1));
	}
}
