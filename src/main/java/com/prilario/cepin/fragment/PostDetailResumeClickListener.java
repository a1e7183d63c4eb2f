/*
 * On click, opens ResumeListActivity for a result with request code 10000 and records an analytics
 * event chosen by the fragment's recruitType.
 */
package com.prilario.cepin.fragment;

import android.content.Intent;
import android.view.View;

import com.prilario.cepin.activity.resume.ResumeListActivity;
import com.prilario.cepin.analytics.MobclickTracker;

/**
 * Click listener for FragmentPostDetail.
 */
class PostDetailResumeClickListener implements View.OnClickListener {

    final FragmentPostDetail postDetail;

    PostDetailResumeClickListener(FragmentPostDetail postDetail) {
        this.postDetail = postDetail;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(postDetail.getActivity(), ResumeListActivity.class);
        // Only recruitType 2 adds the resumeType extra and records "social_sure". Every other
        // value sends no extra and records "school_sure".
        if (postDetail.recruitType == 2) {
            intent.putExtra("resumeType", postDetail.recruitType);
            new MobclickTracker().track(postDetail.getActivity(), "social_sure");
        } else {
            new MobclickTracker().track(postDetail.getActivity(), "school_sure");
        }
        postDetail.startActivityForResult(intent, 10000);
    }
}
