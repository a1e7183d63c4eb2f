/*
 * Closes the host activity of SearchFragment when clicked. getActivity must be non-null, so the
 * fragment has to be attached.
 */
package com.prilario.cepin.fragment;

import android.view.View;

/**
 * 返回键监听
 */
class SearchBackClickListener implements View.OnClickListener {

	final SearchFragment owner;

	SearchBackClickListener(SearchFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.getActivity().finish();
	}

}
