/*
 * Shares a title, text, image URL and link supplied by the page through ShareHelper, with the
 * bridge's activity as its context.
 */
package com.prilario.cepin.activity.base;

import com.prilario.cepin.sdk.ShareHelper;

/**
 * 网页要求分享（shareOnAndroid）
 */
class ShareOnAndroidTask implements Runnable {
	final TSpeedExamWebActivityNotNeedShare.JsBridge bridge;
	private final String title;
	private final String content;
	private final String imgUrl;
	private final String linkUrl;

	ShareOnAndroidTask(TSpeedExamWebActivityNotNeedShare.JsBridge bridge, String title, String content, String imgUrl, String linkUrl) {
		this.bridge = bridge;
		this.title = title;
		this.content = content;
		this.imgUrl = imgUrl;
		this.linkUrl = linkUrl;
	}

	@Override
	public void run() {
		// Each run builds its own helper, so no share state carries over between calls in this
		// class. The four strings go in through setShareContent before share() is called.
		ShareHelper helper = new ShareHelper(bridge.activity);
		helper.setShareContent(title, content, imgUrl, linkUrl);
		helper.share();
	}
}
