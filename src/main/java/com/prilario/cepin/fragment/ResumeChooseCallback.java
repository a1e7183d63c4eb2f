/*
 * Handles the resume picked in the chooser dialog opened by FragmentPostDetail.showResumeChoice
 * and logs which kind was picked. A complete resume is delivered to the fragment's post at once.
 * An incomplete one opens ResumeNotPerfectActivity for result 10000, and an OK result there is
 * delivered by FragmentPostDetail.onActivityResult.
 */
package com.prilario.cepin.fragment;

import android.content.Intent;

import com.prilario.cepin.activity.resume.ResumeNotPerfectActivity;
import com.prilario.cepin.analytics.MobclickTracker;
import com.prilario.cepin.model.Resume;
import com.prilario.cepin.util.DialogUtils;

class ResumeChooseCallback implements DialogUtils.ResumeActionListener {
    final FragmentPostDetail fragment;
    private final MobclickTracker tracker;

    ResumeChooseCallback(FragmentPostDetail fragment, MobclickTracker tracker) {
            this.fragment = fragment;
            this.tracker = tracker;
    }

    
    @Override
    public void onResumeChosen(Resume resume) {
        tracker.onEvent(fragment.getActivity(),"choose_resume_perfect");
        // Arguments follow deliverResume's order of resume id, resume name, position id.
        fragment.deliverResume(resume.getResumeId(), resume.getResumeName(),fragment.postId);

    }

    @Override
    public void onResumeIncomplete(Resume resume) {
        tracker.onEvent(fragment.getActivity(),"choose_resume_not_perfect");
        Intent intent = new Intent(fragment.getActivity(), ResumeNotPerfectActivity.class);
        intent.putExtra("title", resume.getResumeName());
        intent.putExtra("resumeId", resume.getResumeId());
        // Started through the fragment, not its activity, so the result returns to
        // FragmentPostDetail.onActivityResult.
        fragment.startActivityForResult(intent, 10000);
    }
}
