/*
 * Runnable for the speed-exam JsBridge that shares a page through ShareHelper. It logs the four
 * share fields, builds a new helper on the bridge's activity, sets the title, content, image URL
 * and link URL, then calls share. It matches WebShareTask except for its runOnAndroid log label.
 */
package com.prilario.cepin.base;

import com.prilario.cepin.sdk.ShareHelper;
import com.prilario.cepin.util.LogUtils;

class WebRunShareTask implements Runnable {
    final TSpeedExamWebActivity.JsBridge bridge;
    private final String title;
    private final String content;
    private final String imgUrl;
    private final String linkUrl;

    WebRunShareTask(TSpeedExamWebActivity.JsBridge bridge, String title, String content, String imgUrl, String linkUrl) {
        this.bridge = bridge;
        this.title = title;
        this.content = content;
        this.imgUrl = imgUrl;
        this.linkUrl = linkUrl;
    }

    public void run() {
        LogUtils.debug("JS", "runOnAndroid");
        LogUtils.debug("cepin", "title ====" + title);
        LogUtils.debug("cepin", "content ====" + content);
        LogUtils.debug("cepin", "imgUrl ====" + imgUrl);
        LogUtils.debug("cepin", "linkUrl ====" + linkUrl);
        ShareHelper helper = new ShareHelper(bridge.activity);
        helper.setShareContent(title, content, imgUrl, linkUrl);
        helper.share();
    }
}
