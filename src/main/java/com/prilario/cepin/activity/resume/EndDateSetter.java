/*
 * Puts a picked date into endDateIndicator's value view as year-month, ignoring the day.
 */
package com.prilario.cepin.activity.resume;

import com.prilario.cepin.util.DialogUtils;

/**
 * 最近工作的结束时间：年-月
 */
class EndDateSetter implements DialogUtils.DatePickListener {
	final WorkInfoActivity activity;

	EndDateSetter(WorkInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPick(int year, int month, int day) {
		// For example, onPick(2018, 11, 1) shows 2018-12.
		activity.endDateIndicator.getValueView().setText(String.format("%d-%02d", year, month + 1));
	}
}
