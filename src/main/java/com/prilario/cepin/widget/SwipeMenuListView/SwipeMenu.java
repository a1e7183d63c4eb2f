/*
 * A menu holds its context for building item views. getMenuItems returns the live list rather than
 * a copy, so changes through it reach the menu.
 */
package com.prilario.cepin.widget.SwipeMenuListView;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of one row's swipe menu, in the order they are shown from left to right.
 */
public class SwipeMenu {

	private Context context;

	private List<SwipeMenuItem> menuItems = new ArrayList<SwipeMenuItem>();

	public SwipeMenu(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public void addMenuItem(SwipeMenuItem item) {
		menuItems.add(item);
	}

	public List<SwipeMenuItem> getMenuItems() {
		return menuItems;
	}
}
