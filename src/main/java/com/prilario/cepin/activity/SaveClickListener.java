/*
 * Click handler that forwards to MicroResumeOperateActivity.save, passing the tapped view along.
 */
package com.prilario.cepin.activity;

import android.view.View;

/**
 * The save button of the micro resume form.
 */
class SaveClickListener implements View.OnClickListener {
	final MicroResumeOperateActivity activity;

	SaveClickListener(MicroResumeOperateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.save(v);
	}
}
