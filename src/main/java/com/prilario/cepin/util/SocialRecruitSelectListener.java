/*
 * Handles the rl_social_recruitment row of the resume source dialog. It shows that row's check
 * mark, hides the other, closes the shared dialog, and reports source 0 with the row's text.
 */
package com.prilario.cepin.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class SocialRecruitSelectListener implements View.OnClickListener {

    private final ImageView mCheckJobFair;
    private final ImageView mCheckSocial;
    private final DialogUtils.ResumeSourceListener callback;
    private final TextView mTextSocialName;

    SocialRecruitSelectListener(ImageView mCheckJobFair, ImageView mCheckSocial, DialogUtils.ResumeSourceListener callback, TextView mTextSocialName) {
        this.mCheckJobFair = mCheckJobFair;
        this.mCheckSocial = mCheckSocial;
        this.callback = callback;
        this.mTextSocialName = mTextSocialName;
    }

    @Override
    public void onClick(View v) {
        mCheckJobFair.setVisibility(View.GONE);
        mCheckSocial.setVisibility(View.VISIBLE);
        // Cancelling first means any dialog the callback opens through DialogUtils stays open.
        DialogUtils.dialog.cancel();
        callback.onResumeSourceSelected(v, 0, mTextSocialName.getText());
    }
}
