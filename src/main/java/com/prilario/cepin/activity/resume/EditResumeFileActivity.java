/*
 * Fills in the inherited resumeId from a serialized Resume extra, once AdditionActivity's onCreate
 * has run.
 */
package com.prilario.cepin.activity.resume;

import android.os.Bundle;

import com.prilario.cepin.model.Resume;

/**
 * 校园招聘简历的附加信息：extras resume、title、hint、result；保存到该简历并以RESULT_OK带回"result"
 */
public class EditResumeFileActivity extends AdditionActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Resume resume = (Resume) getIntent().getSerializableExtra("resume");
		// An id already set by the parent is kept, and a missing extra leaves resumeId null.
		if (resumeId == null && resume != null) {
			resumeId = resume.getResumeId();
		}
	}
}
