/*
 * Writes the start of the latest job as year-month into startDateIndicator; month gets one added
 * and two digits, so 2016 with month 0 gives "2016-01".
 */
package com.prilario.cepin.activity.resume;

import com.prilario.cepin.util.DialogUtils;

/**
 * 最近工作的开始时间：年-月
 */
class StartDateSetter implements DialogUtils.DatePickListener {
	final WorkInfoActivity activity;

	StartDateSetter(WorkInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPick(int year, int month, int day) {
		activity.startDateIndicator.getValueView().setText(String.format("%d-%02d", year, month + 1));
	}
}
