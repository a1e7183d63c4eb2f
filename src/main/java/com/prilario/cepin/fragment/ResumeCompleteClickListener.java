/*
 * Positive-button action of the incomplete-resume dialog raised by DeliverResumeRequest. It opens
 * ResumeNotPerfectActivity with the resume's name as title and its id, through the fragment held
 * by that request. Request code 10000 makes FragmentPostDetail.onActivityResult deliver the edited
 * resume when the editor returns OK.
 */
package com.prilario.cepin.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.prilario.cepin.activity.resume.ResumeNotPerfectActivity;

class ResumeCompleteClickListener implements OnClickListener {
	final DeliverResumeRequest deliverRequest;
	private final String resumeName;
	private final String resumeId;

	ResumeCompleteClickListener(DeliverResumeRequest deliverRequest,
			String resumeName, String resumeId) {
		this.deliverRequest = deliverRequest;
		this.resumeName = resumeName;
		this.resumeId = resumeId;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(deliverRequest.fragment.getActivity(),
					ResumeNotPerfectActivity.class);
			intent.putExtra("title", resumeName);
			intent.putExtra("resumeId", resumeId);
			deliverRequest.fragment.startActivityForResult(intent,
					10000);
	}
}
