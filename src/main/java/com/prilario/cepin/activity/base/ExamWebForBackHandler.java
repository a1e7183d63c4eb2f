/*
 * Opens the share panel when ExamWebForBackShareRunnable signals. The message's content is
 * ignored, so any message starts sharing.
 */
package com.prilario.cepin.activity.base;

import android.os.Handler;
import android.os.Message;

import com.prilario.cepin.sdk.ShareHelper;

/**
 * Opens sharing with what ExamWebForBackShareRunnable read from the page.
 */
class ExamWebForBackHandler extends Handler {
	final TExamWebForBackActivity activity;

	ExamWebForBackHandler(TExamWebForBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		ShareHelper helper = new ShareHelper(activity);
		// The title comes from the web view, the text from title3 and the link from shareUrl; no
		// image is passed.
		helper.setShareContent(activity.webView.getTitle(), activity.title3, null, activity.shareUrl);
		helper.openShare();
	}
}
