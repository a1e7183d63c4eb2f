/*
 * Click listener bound to one Resume that passes it to the owning fragment's deleteResume method
 * when the view is tapped.
 */
package com.prilario.cepin.fragment;

import android.view.View;

import com.prilario.cepin.model.Resume;

class ResumeClickListener implements View.OnClickListener {
	private final Resume resume;

	ResumeClickListener(MyResumeListFragment fragment, final Resume resume) {
		this.resumeListFragment = fragment;
		this.resume = resume;
	}

	@Override
	public void onClick(View v) {
		resumeListFragment.deleteResume(resume);
	}

	final MyResumeListFragment resumeListFragment;
}
