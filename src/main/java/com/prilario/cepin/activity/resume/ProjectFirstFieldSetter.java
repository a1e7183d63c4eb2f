/*
 * Date picker callback that writes the chosen date string, unchanged, into the start date field of
 * the project edit screen.
 */
package com.prilario.cepin.activity.resume;

import com.prilario.cepin.util.DialogUtils;

class ProjectFirstFieldSetter implements DialogUtils.DateSelectListener {

	final ProjectExperienceEditActivity activity;

	ProjectFirstFieldSetter(ProjectExperienceEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSelected(String date) {
		activity.startDateIndicator.getValueView().setText(date);
	}
}
