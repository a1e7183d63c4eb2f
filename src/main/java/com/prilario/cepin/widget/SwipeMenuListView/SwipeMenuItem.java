/*
 * A value holder read by SwipeMenuLayout when it builds a row's buttons. Zero means "none" for the
 * background, title and icon, which are then left out of the button.
 */
package com.prilario.cepin.widget.SwipeMenuListView;

import android.content.Context;

/**
 * One button of a swipe menu: background, width in px, title and an optional icon of a given size.
 */
public class SwipeMenuItem {

	private Context context;
	private int background;
	/**
	 * Used as the button's layout width and added into the menu's total width.
	 */
	private int width;
	/**
	 * A string resource id, passed to TextView.setText(int).
	 */
	private int title;
	private int titleColor;
	/**
	 * Passed to TextView.setTextSize(float), so it is read in sp.
	 */
	private int titleSize;
	private int icon;
	private int iconWidth;
	private int iconHeight;

	public SwipeMenuItem(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * A drawable or colour resource.
	 */
	public void setBackground(int background) {
		this.background = background;
	}

	public int getBackground() {
		return background;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getWidth() {
		return width;
	}

	public void setTitle(int title) {
		this.title = title;
	}

	public int getTitle() {
		return title;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}

	public int getTitleColor() {
		return titleColor;
	}

	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}

	public int getTitleSize() {
		return titleSize;
	}

	public void setIcon(int icon, int iconWidth, int iconHeight) {
		this.icon = icon;
		this.iconWidth = iconWidth;
		this.iconHeight = iconHeight;
	}

	public int getIcon() {
		return icon;
	}

	public int getIconWidth() {
		return iconWidth;
	}

	public int getIconHeight() {
		return iconHeight;
	}
}
