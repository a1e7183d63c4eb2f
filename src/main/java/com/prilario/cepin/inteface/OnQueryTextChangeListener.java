/*
 * Callback that receives the search box text each time it changes.
 */
package com.prilario.cepin.inteface;

/**
 * 搜索框的变更监听事件
 *
 */

public interface OnQueryTextChangeListener {
	void onQueryTextChange(String query);
}
