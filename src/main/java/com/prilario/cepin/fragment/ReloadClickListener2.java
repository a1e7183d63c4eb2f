package com.prilario.cepin.fragment;

import android.view.View;

/**
 * The Class ReloadClickListener2.
 */
class ReloadClickListener2 implements View.OnClickListener {
	
	/** The fragment. */
	final RecommendJobFragment fragment;

	/**
	 * Instantiates a new reload click listener2.
	 */
	ReloadClickListener2(RecommendJobFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (fragment.bannerPager == null) {
			fragment.fetchAdverts("2");
		}
		fragment.loadData(fragment.currentPage, fragment.pageSize);
	}
}
