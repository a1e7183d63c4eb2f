/*
 * Click handler that simply closes TForgotActivity.
 */
package com.prilario.cepin.base;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final TForgotActivity activity;

	FinishClickListener(TForgotActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
