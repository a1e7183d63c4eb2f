package com.prilario.cepin.base;

import com.prilario.cepin.util.LogUtils;

class EditExamRunnable implements Runnable {
	final TWebActivity.WebBridge bridge;

	EditExamRunnable(TWebActivity.WebBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public void run() {
		LogUtils.debug("JS", "editExamOnAndroid");
		bridge.webActivity.helper.onEvent(bridge.webActivity, "edit_speed_exam_exercise");
	}
}
