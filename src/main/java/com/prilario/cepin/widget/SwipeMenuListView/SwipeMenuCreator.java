/*
 * Implementations build a menu by filling in the SwipeMenu passed to create.
 */
package com.prilario.cepin.widget.SwipeMenuListView;

public interface SwipeMenuCreator {

	public void create(SwipeMenu menu);

}
