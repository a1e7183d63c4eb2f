/*
 * Receives the result of cancelling a third-party authorization and ignores it. All three
 * callbacks are empty, so completion, error and cancel end the same way and nothing on the
 * activity is touched.
 */
package com.prilario.cepin.activity.base;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 退出时取消第三方授权的回调；结果不影响退出
 */
class ShareAuthListener implements UMAuthListener {
	final TRegisterBindForEmailActivity activity;

	ShareAuthListener(TRegisterBindForEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
	}

	@Override
	public void onError(SHARE_MEDIA platform, int action, Throwable t) {
	}

	@Override
	public void onCancel(SHARE_MEDIA platform, int action) {
	}
}
