package com.prilario.cepin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilario.cepin.R;

import java.util.List;

/**
 * One row of text labels, left to right. Labels that no longer fit in the row are not shown.
 */
public class SingleFlowView extends ViewGroup {

	private final int spacing;

	public SingleFlowView(Context context) {
		this(context, null);
	}

	public SingleFlowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
	}

	public void setLabels(List<String> labels) {
		removeAllViews();
		for (String label : labels) {
			TextView labelView = new TextView(getContext());
			labelView.setText(label);
			labelView.setTextSize(12);
			labelView.setTextColor(getResources().getColor(R.color.c_999999));
			labelView.setSingleLine(true);
			addView(labelView);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					heightMeasureSpec);
			height = Math.max(height, child.getMeasuredHeight());
		}
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxRight = r - l - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		boolean full = false;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int childWidth = child.getMeasuredWidth();
			// From the first label that does not fit on, none is shown.
			if (full || x + childWidth > maxRight) {
				full = true;
				child.layout(0, 0, 0, 0);
				continue;
			}
			child.layout(x, y, x + childWidth, y + child.getMeasuredHeight());
			x += childWidth + spacing;
		}
	}
}
