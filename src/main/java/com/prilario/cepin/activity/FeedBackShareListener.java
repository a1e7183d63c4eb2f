/*
 * Receives the outcome of a social share started from FeedBackActivity and shows a short fixed
 * toast for success, failure or cancel.
 */
package com.prilario.cepin.activity;

import com.baidu.frontia.api.FrontiaSocialShareListener;
import com.prilario.cepin.helper.ToastUtils;

/**
 * Tells the user how sharing the app went.
 */
class FeedBackShareListener implements FrontiaSocialShareListener {
	final FeedBackActivity activity;

	FeedBackShareListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		ToastUtils.show(activity, "分享成功");
	}

	@Override
	public void onFailure(int errCode, String errMsg) {
		// The error code and message are not shown; every failure gets the same toast.
		ToastUtils.show(activity, "分享失败");
	}

	@Override
	public void onCancel() {
		ToastUtils.show(activity, "取消分享");
	}
}
