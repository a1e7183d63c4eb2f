/*
 * Date picker callback that writes the chosen date string, unchanged, into the start date field of
 * the work experience edit screen.
 */
package com.prilario.cepin.activity.resume;

import com.prilario.cepin.util.DialogUtils;

class WorkExperienceFirstFieldSetter implements DialogUtils.DateSelectListener {

	final WorkExperienceEditActivity activity;

	WorkExperienceFirstFieldSetter(WorkExperienceEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSelected(String date) {
		activity.startDateIndicator.getValueView().setText(date);
	}
}
