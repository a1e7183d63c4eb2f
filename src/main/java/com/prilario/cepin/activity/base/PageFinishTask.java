/*
 * Closes the web page's activity when the page asks; nothing else is done first.
 */
package com.prilario.cepin.activity.base;

/**
 * 网页要求关闭本页
 */
class PageFinishTask implements Runnable {
	final TSpeedExamWebActivityNotNeedShare.JsBridge bridge;

	PageFinishTask(TSpeedExamWebActivityNotNeedShare.JsBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public void run() {
		bridge.activity.finish();
	}
}
