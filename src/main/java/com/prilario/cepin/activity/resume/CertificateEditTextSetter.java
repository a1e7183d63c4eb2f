/*
 * Date picker callback that writes the chosen date into the certificate edit screen's date field.
 */
package com.prilario.cepin.activity.resume;

import com.prilario.cepin.util.DialogUtils;

class CertificateEditTextSetter implements DialogUtils.DateSelectListener{
	final CertificateEditActivity activity;
	CertificateEditTextSetter(CertificateEditActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onDateSelected(String date) {
		activity.dateView.getTextView().setText(date);
	}	
}
