/*
 * Click handler that opens SearchActivity from the FragmentRecommendWork it holds; it keeps no
 * state and passes no extras.
 */
package com.prilario.cepin.fragment;

import android.content.Intent;
import android.view.View;

import com.prilario.cepin.activity.base.SearchActivity;

/**
 * 没有推荐职位时去搜索职位
 */
class SearchClickListener implements View.OnClickListener {
	final FragmentRecommendWork fragment;

	SearchClickListener(FragmentRecommendWork fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.getActivity(), SearchActivity.class));
	}
}
