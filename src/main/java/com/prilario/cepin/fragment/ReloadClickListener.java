package com.prilario.cepin.fragment;

import android.view.View;

/**
 * Reloads the resume list when the empty view's reload button is clicked.
 */
class ReloadClickListener implements View.OnClickListener {

    final MyResumeListFragment fragment;

    ReloadClickListener(MyResumeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadResumes();
    }
}
