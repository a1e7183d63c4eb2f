/*
 * Hands the click to TBForgotActivity.submitEmail; the listener keeps no state of its own.
 */
package com.prilario.cepin.activity;

import android.view.View;

/**
 * The submit button of the forgotten-password screen.
 */
class ForgotClickListener implements View.OnClickListener {
	final TBForgotActivity activity;

	ForgotClickListener(TBForgotActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitEmail();
	}
}
