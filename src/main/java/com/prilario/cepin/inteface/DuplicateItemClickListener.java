/*
 * Row tap callback that passes the tapped view and the row's typed item.
 */
package com.prilario.cepin.inteface;

import android.view.View;

public interface DuplicateItemClickListener<T> {
	void onItemClick(View v, T item);
}
