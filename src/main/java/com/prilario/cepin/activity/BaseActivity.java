/*
 * Most methods here are aliases: the title setters go to setTitleRes or setTitleText, the three
 * visibility setters all act on the same action bar, and the right-icon setters set item1's icon.
 * A right-icon click passes down a chain of overridable methods. A subclass that overrides one
 * link without calling super cuts off every link after it. rightView and the views the setters
 * touch are used only after onCreate has run.
 */
package com.prilario.cepin.activity;

import android.view.View;
import android.view.ViewGroup;

import com.prilario.cepin.base.TBaseActivity;
import com.prilario.cepin.util.LayoutUtils;

/**
 * Base of the old app's screens: the running program's base screen (action bar with a title and a
 * right icon, content in fl_content) under the names these screens call. A click on the right icon
 * runs onRightIconClick, which by default hands on to onRightAction, onRightClick and share, so a
 * screen overrides whichever one it names.
 */
public class BaseActivity extends TBaseActivity {

	/** The right icon of the action bar. */
	protected View rightView;

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned after super.onCreate, so rightView is null before that; it refers to item1View
		// and is not a separate view.
		rightView = item1View;
	}

	public void setHeaderTitleRes(int resId) {
		setTitleRes(resId);
	}

	public void setTitleBarTextRes(int resId) {
		setTitleRes(resId);
	}

	public void setTitleBarText(String title) {
		setTitleText(title);
	}

	public void setTitleVisibility(int visibility) {
		actionBar.setVisibility(visibility);
	}

	public void setTitleBarVisibility(int visibility) {
		actionBar.setVisibility(visibility);
	}

	public void setHeaderVisibility(int visibility) {
		actionBar.setVisibility(visibility);
	}

	/** Size of the right icon in design pixels. */
	public void setRightIconSize(int width, int height) {
		// The image's existing layout params are changed in place, with each side converted
		// separately by LayoutUtils.toScreenPx.
		item1Image.getLayoutParams().width = LayoutUtils.toScreenPx(this, width);
		item1Image.getLayoutParams().height = LayoutUtils.toScreenPx(this, height);
	}

	/** Puts a layout at the right of the action bar in place of the right icon. */
	public void setTitleRightLayout(int layoutResID) {
		// The right icon is hidden, not removed, so rightView still refers to it. The new layout
		// is added as the last child of the action bar, and the cast fails unless the action bar
		// is a ViewGroup.
		item1View.setVisibility(View.GONE);
		View.inflate(this, layoutResID, (ViewGroup) actionBar);
	}

	public void setTitleRightView(int layoutResID) {
		setTitleRightLayout(layoutResID);
	}

	/** Puts a bar under the content, outside the area the screen's layout fills. */
	public void addBottomBar(int layoutResID) {
		// Inflated into contentLayout's parent rather than into contentLayout, so the bar sits
		// beside the content. Each call adds one more bar.
		View.inflate(this, layoutResID, (ViewGroup) contentLayout.getParent());
	}

	public void setTitleText(int resId) {
		setTitleRes(resId);
	}

	public void setTitleResource(int resId) {
		setTitleRes(resId);
	}

	public void setHeaderTitle(String title) {
		setTitleText(title);
	}

	public void setContentLayout(int layoutResID) {
		setContentView(layoutResID);
	}

	public void setRightIcon(int resId) {
		setItem1Icon(resId);
	}

	public void setRightImage(int resId) {
		setItem1Icon(resId);
	}

	@Override
	public void onItem1Click(View view) {
		// Every right-icon click enters the chain here; BaseListActivity overrides
		// onRightIconClick to toggle choosing.
		onRightIconClick();
	}

	public void onRightIconClick() {
		onRightAction();
	}

	public void onRightAction() {
		onRightClick();
	}

	public void onRightClick() {
		addResume();
	}

	public void addResume() {
		share();
	}

	/**
	 * The end of the chain; it is empty, so a click on a screen that overrides no link does
	 * nothing.
	 */
	public void share() {
	}
}
