/*
 * Retry click for RecommendJobFragment: reloads its current page and, when no banner pager exists
 * yet, also fetches the adverts with the argument "2".
 */
package com.prilario.cepin.fragment;

import android.view.View;

/**
 * The Class RecommendReloadClickListener.
 */
class RecommendReloadClickListener implements View.OnClickListener {
	
	/** The fragment. */
	final RecommendJobFragment fragment;

	/**
	 * Instantiates a new recommend reload click listener.
	 */
	RecommendReloadClickListener(RecommendJobFragment fragment) {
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
