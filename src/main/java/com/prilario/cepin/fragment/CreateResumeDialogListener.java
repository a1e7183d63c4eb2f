/*
 * Logs a create_resume analytics event when the user picks an entry in the resume-source dialog,
 * then forwards that choice to MyResumeListFragment.createResume.
 */
package com.prilario.cepin.fragment;

import android.view.View;

import com.prilario.cepin.analytics.MobclickTracker;
import com.prilario.cepin.util.DialogUtils;

/**
 * Starts creating a resume of type 1 (first entry) or 2 (other entries),
 * based on the first existing resume when there is one.
 */
class CreateResumeDialogListener implements DialogUtils.ResumeSourceListener {

    final MyResumeListFragment fragment;

    CreateResumeDialogListener(MyResumeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResumeSourceSelected(View view, int index, CharSequence name) {
        MobclickTracker mobclickTracker = new MobclickTracker();
        mobclickTracker.onEvent(fragment.getActivity(), "create_resume");
        // Index 0 maps to type 1 and every other index to type 2. A null id makes createResume
        // open the editor at once instead of first fetching that resume's detail.
        if (index == 0) {
            if (fragment.adapter.getCount() > 0) {
                fragment.createResume(1, fragment.adapter.getResumes().get(0).getResumeId());
            } else {
                fragment.createResume(1, null);
            }
        } else {
            if (fragment.adapter.getCount() > 0) {
                fragment.createResume(2, fragment.adapter.getResumes().get(0).getResumeId());
            } else {
                fragment.createResume(2, null);
            }
        }
    }
}
