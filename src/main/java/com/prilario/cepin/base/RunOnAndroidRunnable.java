/*
 * Runnable carrying share data from the web bridge. It logs each of the four values, then builds a
 * ShareHelper on the bridge's web activity, passes title, content, image url and link to share,
 * and shows it.
 */
package com.prilario.cepin.base;

import com.prilario.cepin.activity.base.TWebActivity;
import com.prilario.cepin.sdk.ShareHelper;
import com.prilario.cepin.util.LogUtils;

public class RunOnAndroidRunnable implements Runnable {
	final TWebActivity.WebBridge bridge;
	private final String title;
    private final String content;
    private final String imgUrl;
    private final String linkUrl;

	public RunOnAndroidRunnable(TWebActivity.WebBridge bridge, String title, String content, String imgUrl, String linkUrl) {
		this.bridge = bridge;
		this.title = title;
		this.content = content;
		this.imgUrl = imgUrl;
		this.linkUrl = linkUrl;
	}

	@Override
	public void run() {
		LogUtils.debug("JS", "runOnAndroid");
		LogUtils.debug("cepin", "title ====" + title);
		LogUtils.debug("cepin", "content ====" + content);
		LogUtils.debug("cepin", "imgUrl ====" + imgUrl);
		LogUtils.debug("cepin", "linkUrl ====" + linkUrl);

		// A new helper is built on every run, so nothing carries over between shares.
		ShareHelper helper = new ShareHelper(bridge.webActivity);
		helper.share(title, content, imgUrl, linkUrl);
		helper.show();
	}
}
