/*
 * Finishes the activity that hosts the fragment, so a click leaves the whole screen rather than
 * just the fragment.
 */
package com.prilario.cepin.fragment;

import android.view.View;

/**
 * 作为独立页面打开时，左上角按钮返回
 */
class BackClickListener implements View.OnClickListener {
	final MyMessageFragment fragment;

	BackClickListener(MyMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getActivity().finish();
	}
}
