/*
 * Starts the assessment list screen from the bridge's activity when the web page asks for it; no
 * extras are passed.
 */
package com.prilario.cepin.activity.base;

import android.content.Intent;
import com.prilario.cepin.base.TCepinListActivity;

/**
 * 打开测评列表
 */
class InviteCepinListTask implements Runnable {
	final TSpeedExamWebActivityNotNeedShare.JsBridge bridge;

	InviteCepinListTask(TSpeedExamWebActivityNotNeedShare.JsBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public void run() {
		bridge.activity.startActivity(new Intent(bridge.activity, TCepinListActivity.class));
	}
}
