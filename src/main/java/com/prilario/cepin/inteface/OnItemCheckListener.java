/*
 * Callback invoked when a list item is checked, passing its model object.
 */
package com.prilario.cepin.inteface;

public interface OnItemCheckListener {
	void onCheck(Object model);
}
