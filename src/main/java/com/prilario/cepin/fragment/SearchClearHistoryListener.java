/*
 * Clears the saved search keywords when clicked. It deletes them from the DAO, empties the keyword
 * list on screen and hides the clear button.
 */
package com.prilario.cepin.fragment;

import android.view.View;

import com.prilario.cepin.db.model.Keyword;

import java.util.ArrayList;

/**
 * 清空历史数据
 */
class SearchClearHistoryListener implements View.OnClickListener {

	final SearchFragment owner;

	SearchClearHistoryListener(SearchFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
	    // Without a keyword DAO nothing is cleared, and the list and button stay as they are.
	    if (owner.keywordDao != null) {
	        owner.keywordDao.deleteAll();
	        // A new empty list replaces the adapter data, so the on-screen list matches the
	        // emptied store.
	        ArrayList<Keyword> list = new ArrayList<Keyword>();
	        owner.keywordAdapter.setData(list);
	        owner.keywordAdapter.notifyDataSetChanged();
	        owner.clearButton.setVisibility(View.GONE);
	    }
	}

}
