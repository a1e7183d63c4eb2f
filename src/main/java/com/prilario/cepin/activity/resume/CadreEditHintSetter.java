/*
 * Date picker callback for the cadre edit screen's end date: writes the chosen date into the field
 * and sets its hint color to the c_404040 resource.
 */
package com.prilario.cepin.activity.resume;

import com.prilario.cepin.R;
import com.prilario.cepin.util.DialogUtils;

class CadreEditHintSetter implements DialogUtils.DateSelectListener {
	final CadreEditActivity activity;

	CadreEditHintSetter(CadreEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSelected(String date) {
		activity.endDateIndicator.getTextView().setText(date);
		activity.endDateIndicator.getTextView().setHintTextColor(activity.getResources().getColor(R.color.c_404040));
	}
}
