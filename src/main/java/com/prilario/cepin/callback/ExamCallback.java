/*
 * Lets an exam list pass the exam chosen for sharing to its host.
 */
package com.prilario.cepin.callback;

/**
 * 测评列表中点击分享
 */
public interface ExamCallback {
	void onShareExam(Object exam);
}
