/*
 * Reloads the post detail on click by calling loadPostDetail with the postId currently held by the
 * FragmentPostDetail it was built with.
 */
package com.prilario.cepin.fragment;

import android.view.View;

/**
 * Click listener for FragmentPostDetail.
 */
class PostDetailRefreshClickListener implements View.OnClickListener {

    final FragmentPostDetail postDetail;

    PostDetailRefreshClickListener(FragmentPostDetail postDetail) {
        this.postDetail = postDetail;
    }

    @Override
    public void onClick(View v) {
        postDetail.loadPostDetail(postDetail.postId);
    }
}
