/*
 * Caches child views per row in a SparseArray stored as the row's own tag, so findViewById runs
 * once per ID per row. The row's tag must be left for this cache, and find is another name for
 * getCachedView.
 */
package com.prilario.cepin.adapter;

import android.util.SparseArray;
import android.view.View;

public class ViewHolderHelper {

	@SuppressWarnings("unchecked")
	public static <T extends View> T getCachedView(View convertView, int resId) {
		SparseArray<View> viewHolder = (SparseArray<View>) convertView.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			convertView.setTag(viewHolder);
		}
		View childView = viewHolder.get(resId);
		if (childView == null) {
			childView = convertView.findViewById(resId);
			viewHolder.put(resId, childView);
		}
		return (T) childView;
	}

	public static View find(View convertView, int resId) {
		return getCachedView(convertView, resId);
	}
}
