/*
 * Runnable holding a web bridge; running it logs a debug line and records the
 * edit_speed_exam_exercise event against the bridge's web activity.
 */
package com.prilario.cepin.base;

import com.prilario.cepin.activity.base.TWebActivity;
import com.prilario.cepin.util.LogUtils;

public class EditExamRunnable implements Runnable {
	final TWebActivity.WebBridge bridge;

	public EditExamRunnable(TWebActivity.WebBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public void run() {
		LogUtils.debug("JS", "editExamOnAndroid");
		bridge.webActivity.helper.onEvent(bridge.webActivity, "edit_speed_exam_exercise");
	}
}
