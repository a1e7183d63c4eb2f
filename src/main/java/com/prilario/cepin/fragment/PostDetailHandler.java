/*
 * Handler for the job-detail fragment's action messages. The collect label logs an analytics event
 * and toggles the collection state of the fragment's postId. The share label logs a separate event
 * and starts sharing. Any other text is ignored.
 */
package com.prilario.cepin.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.prilario.cepin.analytics.MobclickTracker;

class PostDetailHandler extends Handler {
	final FragmentPostDetail fragment;

	PostDetailHandler(FragmentPostDetail fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		String str = msg.obj.toString();
		if (TextUtils.equals("收藏", str)) {
			MobclickTracker tracker = new MobclickTracker();
			tracker.onEvent(fragment.getActivity(), "job_details_collection");
			fragment.toggleCollection(fragment.postId);
		} else if (TextUtils.equals("分享", str)) {
			MobclickTracker tracker = new MobclickTracker();
			tracker.onEvent(fragment.getActivity(), "job_details_share");
			fragment.share();
		}
	}
}
