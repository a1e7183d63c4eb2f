/*
 * Every message it receives, whatever it contains, opens the share panel built from the share URL,
 * title and page URL that the activity holds at that moment.
 */
package com.prilario.cepin.base;

import android.os.Handler;
import android.os.Message;

import com.prilario.cepin.sdk.ShareHelper;

class ExamWebHandler extends Handler {
	final TExamWebActivity activity;

	ExamWebHandler(TExamWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		ShareHelper helper = new ShareHelper(activity);
		helper.setShareContent(activity.shareUrl, activity.shareTitle, null, activity.url);
		helper.openShare();
	}
}
