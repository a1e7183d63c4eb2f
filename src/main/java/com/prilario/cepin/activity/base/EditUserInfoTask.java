/*
 * Records the edit_speed_exam_userinfo statistics event through the activity's helper when the
 * page reports a user info edit.
 */
package com.prilario.cepin.activity.base;

/**
 * 编辑个人信息（统计事件）
 */
class EditUserInfoTask implements Runnable {
	final TSpeedExamWebActivityNotNeedShare.JsBridge bridge;

	EditUserInfoTask(TSpeedExamWebActivityNotNeedShare.JsBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public void run() {
		bridge.activity.helper.onEvent(bridge.activity, "edit_speed_exam_userinfo");
	}
}
