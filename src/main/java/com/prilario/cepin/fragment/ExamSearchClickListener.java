/*
 * Starts SearchActivity through the fragment; the fragment must be attached, because its
 * getActivity supplies the intent's context.
 */
package com.prilario.cepin.fragment;

import android.content.Intent;
import android.view.View;

import com.prilario.cepin.activity.base.SearchActivity;

/**
 * 还没有测评邀请时“寻找好工作”：打开职位搜索
 */
class ExamSearchClickListener implements View.OnClickListener {
	final InviteTestFragment fragment;

	ExamSearchClickListener(InviteTestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.getActivity(), SearchActivity.class));
	}
}
