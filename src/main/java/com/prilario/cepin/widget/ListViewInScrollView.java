/*
 * Replaces the height spec with AT_MOST and a very large size, so the ListView measures every row
 * instead of a single one.
 */
package com.prilario.cepin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that takes the full height of its rows, for use inside a ScrollView.
 */
public class ListViewInScrollView extends ListView {

	public ListViewInScrollView(Context context) {
		super(context);
	}

	public ListViewInScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Same as GridViewInScroollView: AT_MOST with a huge height measures every row.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// The size is shifted right by two because the top two bits of a MeasureSpec hold the
		// mode.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
