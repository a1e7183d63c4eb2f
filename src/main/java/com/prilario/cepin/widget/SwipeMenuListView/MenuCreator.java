/*
 * SwipeMenuAdapter calls it once per newly built row, with an empty SwipeMenu to fill.
 */
package com.prilario.cepin.widget.SwipeMenuListView;

/**
 * Adds the items of the menu that a row of SwipeMenuListView reveals when swiped.
 */
public interface MenuCreator {

	public void createMenu(SwipeMenu menu);

}
