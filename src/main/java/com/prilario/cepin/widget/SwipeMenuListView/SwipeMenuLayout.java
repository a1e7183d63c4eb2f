/*
 * The adapter's content view and a horizontal LinearLayout of menu buttons share one offset.
 * onMeasure sizes the content to the full width and the menu to the sum of the button widths at
 * the content's height, and onLayout shifts both left by the offset. setOffset, clamped to the
 * menu width, is the only way to open or close a row, and each call requests a new layout.
 */
package com.prilario.cepin.widget.SwipeMenuListView;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * One row of SwipeMenuListView: the adapter's view with the menu's buttons to its right. The offset
 * moves both to the left, so the buttons come into view as the row is swiped.
 */
class SwipeMenuLayout extends ViewGroup {

	private View contentView;
	private final LinearLayout menuView;
	private final SwipeMenu menu;
	/**
	 * The sum of the item widths, and the largest offset allowed.
	 */
	private int menuWidth;
	private int offset;
	int position;

	SwipeMenuLayout(Context context, SwipeMenu menu, SwipeMenuListView listView) {
		super(context);
		this.menu = menu;
		menuView = new LinearLayout(context);
		menuView.setOrientation(LinearLayout.HORIZONTAL);
		List<SwipeMenuItem> items = menu.getMenuItems();
		for (int i = 0; i < items.size(); i++) {
			SwipeMenuItem item = items.get(i);
			menuView.addView(createItemView(context, item),
					new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
			// The listener index i equals the button's position among menuView's children.
			menuView.getChildAt(i).setOnClickListener(new SwipeMenuClickListener(listView, this, i));
			menuWidth += item.getWidth();
		}
		addView(menuView);
	}

	private View createItemView(Context context, SwipeMenuItem item) {
		LinearLayout itemView = new LinearLayout(context);
		itemView.setOrientation(LinearLayout.VERTICAL);
		itemView.setGravity(Gravity.CENTER);
		if (item.getBackground() != 0) {
			itemView.setBackgroundResource(item.getBackground());
		}
		if (item.getIcon() != 0) {
			ImageView iconView = new ImageView(context);
			iconView.setImageResource(item.getIcon());
			itemView.addView(iconView, new LinearLayout.LayoutParams(item.getIconWidth(),
					item.getIconHeight()));
		}
		if (item.getTitle() != 0) {
			TextView titleView = new TextView(context);
			titleView.setText(item.getTitle());
			titleView.setTextColor(item.getTitleColor());
			titleView.setTextSize(item.getTitleSize());
			titleView.setGravity(Gravity.CENTER);
			itemView.addView(titleView);
		}
		return itemView;
	}

	SwipeMenu getMenu() {
		return menu;
	}

	View getContentView() {
		return contentView;
	}

	void setContentView(View view) {
		// Skips the same view, so it is never removed and added again; the content is inserted at
		// index 0, ahead of the menu.
		if (contentView != view) {
			if (contentView != null) {
				removeView(contentView);
			}
			contentView = view;
			addView(view, 0);
		}
	}

	int getMenuWidth() {
		return menuWidth;
	}

	int getOffset() {
		return offset;
	}

	/**
	 * Any partly swiped row counts as open.
	 */
	boolean isOpen() {
		return offset > 0;
	}

	/**
	 * Kept between 0 (closed) and the menu's width (open).
	 */
	void setOffset(int offset) {
		// With a menuWidth of 120, setOffset(200) stores 120 and setOffset(-5) stores 0.
		this.offset = Math.max(0, Math.min(offset, menuWidth));
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = 0;
		if (contentView != null) {
			ViewGroup.LayoutParams params = contentView.getLayoutParams();
			// A positive fixed height in the content's params is kept exactly; otherwise the
			// content takes its natural height.
			int heightSpec = params != null && params.height > 0
					? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
			height = contentView.getMeasuredHeight();
		}
		menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		if (contentView != null) {
			// With a width of 400, a menuWidth of 120 and an offset of 120, the content spans -120
			// to 280 and the menu spans 280 to 400.
			contentView.layout(-offset, 0, width - offset, height);
		}
		menuView.layout(width - offset, 0, width - offset + menuWidth, height);
	}
}
