/*
 * Makes a GridView measure to the full height of all its rows, so it can sit inside a scrolling
 * parent without scrolling itself.
 */
package com.prilario.cepin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewInScroollView extends GridView {

	public GridViewInScroollView(Context context) {
		super(context);
	}

	public GridViewInScroollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GridViewInScroollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Only the lower 30 bits of a MeasureSpec hold the size, so MAX_VALUE >> 2 is the largest
		// size that fits. AT_MOST then lets the grid report all its rows.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);

	}

}
