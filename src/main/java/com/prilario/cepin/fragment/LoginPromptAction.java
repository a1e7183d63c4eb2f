/*
 * Click handler that opens the login screen with the chosen exam attached, starting it from the
 * JobSmallCepinFragment it was built with.
 */
package com.prilario.cepin.fragment;

import android.content.Intent;
import android.view.View;

import com.prilario.cepin.base.TLoginActivity;
import com.prilario.cepin.model.Exam;

/**
 * “去登录”：登录后回到这里再打开测评
 */
class LoginPromptAction implements View.OnClickListener {
	final JobSmallCepinFragment fragment;
	private final Exam exam;

	LoginPromptAction(JobSmallCepinFragment fragment, Exam exam) {
		this.fragment = fragment;
		this.exam = exam;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), TLoginActivity.class);
		// Both extras are read by TLoginActivity; the exam goes in whole, so Exam must be a type
		// that putExtra accepts.
		intent.putExtra("isThirdPage", true);
		intent.putExtra("exam", exam);
		fragment.startActivity(intent);
	}
}
