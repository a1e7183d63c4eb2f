/*
 * Single-method callback an implementer supplies to be told a refresh was requested.
 */
package com.prilario.cepin.widget.SwipeMenuListView;

public interface IXListViewRefreshListener {

	public void onRefresh();
}
