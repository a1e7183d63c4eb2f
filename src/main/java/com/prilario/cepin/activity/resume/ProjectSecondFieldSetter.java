/*
 * Date picker callback that writes the chosen date string, unchanged, into the end date field of
 * the project edit screen.
 */
package com.prilario.cepin.activity.resume;

import com.prilario.cepin.util.DialogUtils;

class ProjectSecondFieldSetter implements DialogUtils.DateSelectListener {

	final ProjectExperienceEditActivity activity;

	ProjectSecondFieldSetter(ProjectExperienceEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSelected(String date) {
		activity.endDateIndicator.getValueView().setText(date);
	}
}
