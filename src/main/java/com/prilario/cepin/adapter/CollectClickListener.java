/*
 * Click handler bound to one row's post; a click hands that post to the owning
 * PostCollectAdapter's clickCallback.
 */
package com.prilario.cepin.adapter;

import android.view.View;

import com.prilario.cepin.model.Post;

class CollectClickListener implements View.OnClickListener {

    private final Post post;
    final PostCollectAdapter owner;

    CollectClickListener(PostCollectAdapter owner, Post post) {
        this.owner = owner;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        owner.clickCallback.onData(post);
    }
}
