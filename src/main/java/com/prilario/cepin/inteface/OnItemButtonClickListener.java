/*
 * Callback for a button inside a list item, passing that item's model object.
 */
package com.prilario.cepin.inteface;

/**
 * 按钮点击事件
 *
 */

public interface OnItemButtonClickListener {
	void onItemButtonClick(Object model);
}
