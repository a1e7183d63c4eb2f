/*
 * Single-method callback an implementer supplies to be told more items are wanted.
 */
package com.prilario.cepin.widget.SwipeMenuListView;

public interface IXListViewLoadMore {

	public void onLoadMore();
}
