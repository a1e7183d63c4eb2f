/*
 * A click listener that reloads the full résumé, using the activity's resumeId as read at the
 * moment of the click.
 */
package com.prilario.cepin.activity.resume;

import android.view.View;

class FullResumeOpenListener implements View.OnClickListener {
	
	final FullResumeActivity activity;

	FullResumeOpenListener(FullResumeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadResume(activity.resumeId);
	}
}
