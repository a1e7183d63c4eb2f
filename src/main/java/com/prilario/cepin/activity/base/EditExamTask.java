/*
 * Records the edit_speed_exam_exercise statistics event through the activity's helper when the
 * page reports an exam edit.
 */
package com.prilario.cepin.activity.base;

/**
 * 编辑测评（统计事件）
 */
class EditExamTask implements Runnable {
	final TSpeedExamWebActivityNotNeedShare.JsBridge bridge;

	EditExamTask(TSpeedExamWebActivityNotNeedShare.JsBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public void run() {
		bridge.activity.helper.onEvent(bridge.activity, "edit_speed_exam_exercise");
	}
}
