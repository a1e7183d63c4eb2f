/*
 * Sets sendButton to visible or gone from showReloadButton each time a message is handled; the
 * message's what and content are never read.
 */
package com.prilario.cepin.activity.resume;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 每秒检查一次简历是否已完整，完整时才显示投递按钮
 */
class PerfectHandler extends Handler {
	final SchoolResumeNotPerfectActivity activity;

	PerfectHandler(SchoolResumeNotPerfectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.sendButton.setVisibility(activity.showReloadButton() ? View.VISIBLE : View.GONE);
	}
}
