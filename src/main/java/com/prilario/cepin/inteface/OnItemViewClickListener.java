/*
 * The object arrives untyped, so receivers cast it to the type they expect.
 */
package com.prilario.cepin.inteface;

import android.view.View;

/**
 * A tap on a part of a list row, with the object that part shows.
 */
public interface OnItemViewClickListener {
	void onItemViewClick(View view, Object obj);
}
