/*
 * Adapter observer: every onChanged recounts the resume adapter. A count of 0 sets the update
 * button to GONE, so it takes no layout space.
 */
package com.prilario.cepin.activity;

import android.database.DataSetObserver;
import android.view.View;

/**
 * The resume picker changed: the update button shows only while there is a resume to update.
 */
class ResumeDataSetObserver extends DataSetObserver {
	final MicroResumeActivity activity;

	ResumeDataSetObserver(MicroResumeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged() {
		activity.updateButton.setVisibility(activity.resumeAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
	}
}
