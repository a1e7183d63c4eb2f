/*
 * Click handler that copies the given resume through the fragment, unless the fragment's list
 * already holds ten resumes.
 */
package com.prilario.cepin.fragment;

import android.view.View;

import com.prilario.cepin.model.Resume;

class CreateResumeClickListener implements View.OnClickListener {
	final MyResumeListFragment fragment;
	private final Resume resume;

	CreateResumeClickListener(MyResumeListFragment fragment, Resume resume) {
		this.fragment = fragment;
		this.resume = resume;
	}

	@Override
	public void onClick(View arg0) {
		// A null adapter counts as below the limit, so the copy goes ahead; at 10 or more items
		// only the alert is shown.
		if (fragment.adapter != null && fragment.adapter.getCount() >= 10)
			fragment.showAlert("最多只能创建10份简历");
		else {
			fragment.copyResume(resume.getResumeId());
		}

	}
}
