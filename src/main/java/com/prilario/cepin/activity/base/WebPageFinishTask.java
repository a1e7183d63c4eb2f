/*
 * Logs a pageFinish debug line under the JS tag, then finishes the bridge's activity, which closes
 * the page.
 */
package com.prilario.cepin.activity.base;

import com.prilario.cepin.util.LogUtils;

/**
 * 页面通知结束：关闭当前浏览器页面
 */
class WebPageFinishTask implements Runnable {
	final TWebActivity.WebBridge bridge;

	WebPageFinishTask(TWebActivity.WebBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public void run() {
		LogUtils.debug("JS", "pageFinish");
		bridge.activity.finish();
	}
}
