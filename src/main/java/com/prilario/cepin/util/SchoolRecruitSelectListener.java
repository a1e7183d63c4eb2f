/*
 * Handles the rl_scholl_recruitment row of the resume source dialog. It shows that row's check
 * mark, hides the other, closes the shared dialog, and reports source 1 with the row's text.
 */
package com.prilario.cepin.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class SchoolRecruitSelectListener implements View.OnClickListener {
    private final ImageView mCheckSocial;
    private final ImageView mCheckJobFair;
    private final DialogUtils.ResumeSourceListener callback;
    private final TextView mTextJobFairName;

    SchoolRecruitSelectListener(ImageView mCheckSocial, ImageView mCheckJobFair, DialogUtils.ResumeSourceListener callback, TextView mTextJobFairName) {
        this.mCheckSocial = mCheckSocial;
        this.mCheckJobFair = mCheckJobFair;
        this.callback = callback;
        this.mTextJobFairName = mTextJobFairName;
    }

    @Override
    public void onClick(View v) {
        mCheckSocial.setVisibility(View.GONE);
        mCheckJobFair.setVisibility(View.VISIBLE);

        // The dialog is cancelled before the callback, so the callback may show another
        // DialogUtils dialog without this listener closing it.
        DialogUtils.dialog.cancel();
        callback.onResumeSourceSelected(v, 1, mTextJobFairName.getText());
    }
}
