/*
 * Writes the date text chosen in a picker dialog into the start-date row of the
 * PracticalEditActivity it holds.
 */
package com.prilario.cepin.activity.resume;

import com.prilario.cepin.util.DialogUtils;

/**
 * 实践编辑开始日期回调
 * 
 */

class PracticalStartDateSetter implements DialogUtils.DateSelectListener {
	final PracticalEditActivity activity;
	
	PracticalStartDateSetter(PracticalEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSelected(String selection) {
		activity.startDateIndicator.getValueView().setText(selection);
	}
	
}
