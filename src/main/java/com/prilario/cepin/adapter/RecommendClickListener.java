/*
 * Click handler tied to one post; a click passes that post to the owning RecommendAdapter's
 * listener, read at click time.
 */
package com.prilario.cepin.adapter;

import android.view.View;

import com.prilario.cepin.model.Post;

class RecommendClickListener implements View.OnClickListener {

    final RecommendAdapter owner;
    private final Post post;

    RecommendClickListener(RecommendAdapter owner, Post post) {
        this.owner = owner;
        this.post = post;

    }

    @Override
    public void onClick(View v) {
        owner.listener.onResult(post);
    }
}
