/*
 * Serves two screens. Built with a PracticalEditActivity, it writes a date string unchanged to
 * startDateIndicator. Built with a SocialProjectExperienceEditActivity, it writes year-month to
 * startDateView. Each constructor leaves the other activity null, so an instance must go to the
 * matching kind of dialog.
 */
package com.prilario.cepin.activity.resume;

import com.prilario.cepin.util.DialogUtils;
import com.prilario.cepin.util.DialogUtils.DateSelectListener;

/**
 * Writes the picked date into the start-date field of the PracticalEditActivity it was built with,
 * or (as a DatePickListener, year-month) into that of the SocialProjectExperienceEditActivity.
 */
class StartDateCallback implements DateSelectListener, DialogUtils.DatePickListener {

	final PracticalEditActivity activity;
	final SocialProjectExperienceEditActivity projectActivity;

	StartDateCallback(PracticalEditActivity activity) {
		this.activity = activity;
		this.projectActivity = null;
	}

	StartDateCallback(SocialProjectExperienceEditActivity projectActivity) {
		this.activity = null;
		this.projectActivity = projectActivity;
	}

	@Override
	public void onPick(int year, int month, int day) {
		// Month gets one added and is padded to two digits, so year 2015 and month 2 give
		// "2015-03".
		projectActivity.startDateView.getTextView().setText(String.format("%d-%02d", year, month + 1));
	}

	@Override
	public void onDateSelected(String date) {
		activity.startDateIndicator.getValueView().setText(date);
	}
}
