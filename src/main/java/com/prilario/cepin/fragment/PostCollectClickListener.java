/*
 * Click handler that reloads the collected-posts list through the fragment, using the fragment's
 * pageNo and pageSize as they stand at the moment of the click.
 */
package com.prilario.cepin.fragment;

import android.view.View;

class PostCollectClickListener implements View.OnClickListener {
	final FragmentPostCollect fragment;

	PostCollectClickListener(FragmentPostCollect fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadPosts(fragment.pageNo, fragment.pageSize);
	}
}
