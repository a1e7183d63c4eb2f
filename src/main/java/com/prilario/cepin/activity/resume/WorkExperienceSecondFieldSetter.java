/*
 * Date picker callback that writes the chosen date string, unchanged, into the end date field of
 * the work experience edit screen.
 */
package com.prilario.cepin.activity.resume;

import com.prilario.cepin.util.DialogUtils;

class WorkExperienceSecondFieldSetter implements DialogUtils.DateSelectListener {

	final WorkExperienceEditActivity activity;

	WorkExperienceSecondFieldSetter(WorkExperienceEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSelected(String date) {
		activity.endDateIndicator.getValueView().setText(date);
	}
}
