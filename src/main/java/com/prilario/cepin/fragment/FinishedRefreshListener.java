/*
 * Reads pageIndex and pageSize from CepinFinishedFragment at click time and passes them to
 * loadExams unchanged, so whatever values the fragment holds at that moment are used.
 */
package com.prilario.cepin.fragment;

import android.view.View;

/**
 * Click listener that reloads the exams of the current page.
 */
class FinishedRefreshListener implements View.OnClickListener {
	
	/** The fragment. */
	final CepinFinishedFragment fragment;
	
	/**
	 * Instantiates a new finished refresh listener.
	 *
	 * @param fragment the fragment
	 */
	FinishedRefreshListener(CepinFinishedFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.loadExams(fragment.pageIndex, fragment.pageSize);
	}
}
