/*
 * Logs the "school_cancel" analytics event through a new MobclickTracker when clicked, using the
 * detail fragment's activity, and does nothing else.
 */
package com.prilario.cepin.fragment;

import android.view.View;

import com.prilario.cepin.analytics.MobclickTracker;

class SchoolCancelClickListener implements View.OnClickListener {
	final FragmentPostDetail detail;

	SchoolCancelClickListener(FragmentPostDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		MobclickTracker tracker = new MobclickTracker();
		tracker.onEvent(detail.getActivity(), "school_cancel");

	}
}
