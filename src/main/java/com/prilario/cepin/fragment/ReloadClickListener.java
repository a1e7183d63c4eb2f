/*
 * Handles the reload button on an empty view for one of two owners. It either reloads
 * MyResumeListFragment's resume list or restarts FragmentRecommendWork from page 1.
 */
package com.prilario.cepin.fragment;

import android.view.View;

/**
 * Reloads the resume list (or the recommended works) when the empty view's reload button is clicked.
 */
class ReloadClickListener implements View.OnClickListener {

    final MyResumeListFragment fragment;
    /** Set instead of fragment on the recommended-work list, which reloads its first page. */
    final FragmentRecommendWork recommendWork;

    ReloadClickListener(MyResumeListFragment fragment) {
        this.fragment = fragment;
        this.recommendWork = null;
    }

    ReloadClickListener(FragmentRecommendWork fragment) {
        this.fragment = null;
        this.recommendWork = fragment;
    }

    @Override
    public void onClick(View v) {
        if (recommendWork != null) {
            // page is reset before the call so that the owner's counter matches the first page
            // being loaded.
            recommendWork.page = 1;
            recommendWork.loadPage(1, recommendWork.pageSize);
            return;
        }
        fragment.loadResumes();
    }
}
