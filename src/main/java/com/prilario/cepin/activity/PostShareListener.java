/*
 * Forwards a successful share from ShareHelper to PostDetailActivity.onSuccess; every other share
 * callback keeps the base class behaviour.
 */
package com.prilario.cepin.activity;

import com.prilario.cepin.sdk.ShareHelper;

/**
 * Tells the position screen that its share went out.
 */
class PostShareListener extends ShareHelper.ShareListener {
	final PostDetailActivity activity;

	PostShareListener(PostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSucceed() {
		activity.onSuccess();
	}
}
