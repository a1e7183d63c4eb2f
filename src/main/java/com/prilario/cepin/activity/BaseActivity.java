package com.prilario.cepin.activity;

import android.view.View;

import com.prilario.cepin.base.TBaseActivity;

/**
 * Base of the old app's screens: the running program's base screen (action bar with a title and a
 * right icon, content in fl_content) under the names these screens call. A click on the right icon
 * runs onRightIconClick, which by default hands on to onRightAction, onRightClick and share, so a
 * screen overrides whichever one it names.
 */
public class BaseActivity extends TBaseActivity {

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
		onRightIconClick();
	}

	public void onRightIconClick() {
		onRightAction();
	}

	public void onRightAction() {
		onRightClick();
	}

	public void onRightClick() {
		share();
	}

	public void share() {
	}
}
