/*
 * Records the check_report statistics event for the web page's activity through that activity's
 * helper.
 */
package com.prilario.cepin.activity.base;

/**
 * 查看报告（统计事件）
 */
class CheckReportTask implements Runnable {
	final TSpeedExamWebActivityNotNeedShare.JsBridge bridge;

	CheckReportTask(TSpeedExamWebActivityNotNeedShare.JsBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public void run() {
		bridge.activity.helper.onEvent(bridge.activity, "check_report");
	}
}
