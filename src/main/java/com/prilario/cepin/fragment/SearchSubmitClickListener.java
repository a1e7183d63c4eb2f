/*
 * Asks SearchFragment to confirm clearing the search history when clicked. No search is run from
 * this class.
 */
package com.prilario.cepin.fragment;

import android.view.View;

class SearchSubmitClickListener implements View.OnClickListener {

	final SearchFragment owner;

	SearchSubmitClickListener(SearchFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.confirmClearHistory();
	}

}
