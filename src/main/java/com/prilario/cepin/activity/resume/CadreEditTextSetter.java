/*
 * Date picker callback that writes the chosen date into the cadre edit screen's start date field,
 * leaving its styling unchanged.
 */
package com.prilario.cepin.activity.resume;

import com.prilario.cepin.util.DialogUtils;

class CadreEditTextSetter implements DialogUtils.DateSelectListener {

	final CadreEditActivity activity;

	CadreEditTextSetter(CadreEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSelected(String date) {
		activity.startDateIndicator.getTextView().setText(date);
	}
}
