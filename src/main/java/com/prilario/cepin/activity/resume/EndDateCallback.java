/*
 * Writes a picked date into endDateView as year-month and drops the day.
 */
package com.prilario.cepin.activity.resume;

import com.prilario.cepin.util.DialogUtils;

/**
 * 项目结束时间：年-月
 */
class EndDateCallback implements DialogUtils.DatePickListener {
	final SocialProjectExperienceEditActivity activity;

	EndDateCallback(SocialProjectExperienceEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPick(int year, int month, int day) {
		// The month gets 1 added and is padded to two digits: onPick(2016, 8, 5) shows 2016-09.
		activity.endDateView.getTextView().setText(String.format("%d-%02d", year, month + 1));
	}
}
