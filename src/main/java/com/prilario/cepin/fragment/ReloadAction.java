/*
 * Retry click that asks JobSmallCepinFragment for page 1 of its exams, at its current page size.
 */
package com.prilario.cepin.fragment;

import android.view.View;

/**
 * 重新加载微测评列表的第一页
 */
class ReloadAction implements View.OnClickListener {
	final JobSmallCepinFragment fragment;

	ReloadAction(JobSmallCepinFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadExams(1, fragment.pageSize);
	}
}
