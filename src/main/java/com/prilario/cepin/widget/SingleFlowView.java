/*
 * Runs in one of two modes chosen by the wrap flag. setLabels fills it with grey single-line
 * labels measured at their natural width and laid out on one row. The first chip from setItems or
 * addItem sets wrap, after which measureRows and layoutRows break the children into rows separated
 * by spacing and rowSpacing. Chip metrics, colours, text size and click listener are read only
 * when a chip is created, so they must be set before chips are added.
 */
package com.prilario.cepin.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.util.LayoutUtils;

import java.util.List;

/**
 * One row of text labels, left to right. Labels that no longer fit in the row are not shown.
 * Items (setItems, addItem) are selectable chips instead, which wrap onto further rows.
 */
public class SingleFlowView extends ViewGroup {

	private int spacing;
	/**
	 * Set by the first chip and never cleared, so setLabels called afterwards also lays its labels
	 * out in rows.
	 */
	private boolean wrap;
	private int rowSpacing;
	/**
	 * Chips are wrap_content in both directions until setItemMetrics gives sizes.
	 */
	private int itemHeight = LayoutParams.WRAP_CONTENT;
	private int itemWidth = LayoutParams.WRAP_CONTENT;
	private int itemPadding;
	private ColorStateList itemTextColors;
	private float itemTextSize;
	private boolean multiSelect;
	private View.OnClickListener itemClickListener;
	/**
	 * Set only by addItem; setItems leaves it unchanged.
	 */
	private View selectedView;

	public SingleFlowView(Context context) {
		this(context, null);
	}

	public SingleFlowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Eight density-independent pixels, for example 16 px at density 2; setItemMetrics
		// replaces it.
		spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
	}

	public void setLabels(List<String> labels) {
		// Removes every existing child, chips included, before adding the labels.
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

	/** Item sizes in design pixels: height, width, text padding, spacing between items and rows. */
	public void setItemMetrics(int height, int width, int padding, int hSpacing, int vSpacing) {
		// Converted with LayoutUtils.toScreenPx; chips that already exist keep their old sizes.
		itemHeight = LayoutUtils.toScreenPx(getContext(), height);
		itemWidth = LayoutUtils.toScreenPx(getContext(), width);
		itemPadding = LayoutUtils.toScreenPx(getContext(), padding);
		spacing = LayoutUtils.toScreenPx(getContext(), hSpacing);
		rowSpacing = LayoutUtils.toScreenPx(getContext(), vSpacing);
	}

	public void setTextColor(ColorStateList colors) {
		// Read only in addChip, so only chips added after this call use these colours.
		itemTextColors = colors;
	}

	/** Text size of the items in pixels. */
	public void setTextSize(float px) {
		itemTextSize = px;
	}

	public void setOnItemClickListener(View.OnClickListener listener) {
		itemClickListener = listener;
	}

	public void setMultiSelect(boolean multiSelect) {
		this.multiSelect = multiSelect;
	}

	/** Adds one chip per text, in the normal style. */
	public void setItems(List<String> texts) {
		// Appends to the existing children without clearing them.
		for (String text : texts) {
			addChip(R.drawable.txt_flowview_selector, text);
		}
	}

	/** Adds a chip with this background; it becomes the selected one. */
	public void addItem(int backgroundRes, String text) {
		TextView chip = addChip(backgroundRes, text);
		// White is set after addChip, so it overrides itemTextColors for this chip.
		chip.setTextColor(android.graphics.Color.WHITE);
		selectedView = chip;
	}

	/** The chip added as selected (addItem), or null. */
	public View getSelectedView() {
		return selectedView;
	}

	private TextView addChip(int backgroundRes, String text) {
		wrap = true;
		TextView chip = new TextView(getContext());
		chip.setText(text);
		chip.setGravity(android.view.Gravity.CENTER);
		chip.setSingleLine(true);
		chip.setBackgroundResource(backgroundRes);
		chip.setPadding(itemPadding, 0, itemPadding, 0);
		if (itemTextColors != null) {
			chip.setTextColor(itemTextColors);
		}
		// At 0 or below, the TextView keeps its default text size.
		if (itemTextSize > 0) {
			chip.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, itemTextSize);
		}
		if (itemClickListener != null) {
			chip.setOnClickListener(itemClickListener);
		}
		// The chip width and height come from itemWidth and itemHeight, which are wrap_content
		// unless setItemMetrics has been called.
		addView(chip, new LayoutParams(itemWidth, itemHeight));
		return chip;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (wrap) {
			measureRows(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// An UNSPECIFIED width lets each label take its natural width, which onLayout then
			// tests against the row.
			measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					heightMeasureSpec);
			height = Math.max(height, child.getMeasuredHeight());
		}
		// The width fills whatever the spec allows, and the height is the tallest label plus
		// vertical padding.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	private void measureRows(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int maxRight = width - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			// The x > getPaddingLeft() test keeps a chip wider than the row on a row of its own
			// instead of leaving an empty row.
			if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
				x = getPaddingLeft();
				y += rowHeight + rowSpacing;
				rowHeight = 0;
			}
			x += child.getMeasuredWidth() + spacing;
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
		// The height is the top of the last row plus that row's height: two rows of 30 with a
		// rowSpacing of 10 and no padding give y = 40 and a total of 70.
		setMeasuredDimension(width, resolveSize(y + rowHeight + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (wrap) {
			layoutRows(r - l);
			return;
		}
		int maxRight = r - l - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		boolean full = false;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int childWidth = child.getMeasuredWidth();
			// From the first label that does not fit on, none is shown.
			if (full || x + childWidth > maxRight) {
				// Zero-size bounds hide the label without changing its visibility. A single label
				// wider than the row is hidden as well, since this test has no first-in-row
				// exception.
				full = true;
				child.layout(0, 0, 0, 0);
				continue;
			}
			child.layout(x, y, x + childWidth, y + child.getMeasuredHeight());
			x += childWidth + spacing;
		}
	}

	private void layoutRows(int width) {
		int maxRight = width - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Uses the same break rule as measureRows, so the rows fill exactly the measured
			// height.
			if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
				x = getPaddingLeft();
				y += rowHeight + rowSpacing;
				rowHeight = 0;
			}
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
			x += child.getMeasuredWidth() + spacing;
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
	}
}
