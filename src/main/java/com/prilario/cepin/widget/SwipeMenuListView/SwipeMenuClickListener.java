/*
 * SwipeMenuLayout creates one per menu button; on click it hands the row and the button's index to
 * the list's onMenuItemClick.
 */
package com.prilario.cepin.widget.SwipeMenuListView;

import android.view.View;

/**
 * A click on a menu button reports the row's position, its menu and the button's index.
 */
class SwipeMenuClickListener implements View.OnClickListener {

	final SwipeMenuListView listView;
	final SwipeMenuLayout row;
	/**
	 * The button's index within the menu, matching its order in getMenuItems.
	 */
	final int index;

	SwipeMenuClickListener(SwipeMenuListView listView, SwipeMenuLayout row, int index) {
		this.listView = listView;
		this.row = row;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		listView.onMenuItemClick(row, index);
	}
}
