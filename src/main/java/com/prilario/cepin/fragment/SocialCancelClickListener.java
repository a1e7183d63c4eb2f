/*
 * Logs the "social_cancel" analytics event through a new MobclickTracker when clicked, using the
 * detail fragment's activity, and does nothing else.
 */
package com.prilario.cepin.fragment;

import android.view.View;

import com.prilario.cepin.analytics.MobclickTracker;

class SocialCancelClickListener implements View.OnClickListener {
	final FragmentPostDetail detail;

	SocialCancelClickListener(FragmentPostDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		MobclickTracker tracker = new MobclickTracker();
		tracker.onEvent(detail.getActivity(), "social_cancel");

	}
}
