/*
 * Drawer listener for the region sublist whose four callbacks do nothing, so sliding, opening or
 * closing the drawer triggers no work here.
 */
package com.prilario.cepin.filtrate;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * 地区子列表抽屉的监听：选择在列表点击中处理，抽屉开关时无需额外操作
 */
class RegionDrawerListener implements DrawerLayout.DrawerListener {
	final FiltrateRegionActivity activity;

	RegionDrawerListener(FiltrateRegionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
	}

	@Override
	public void onDrawerOpened(View drawerView) {
	}

	@Override
	public void onDrawerClosed(View drawerView) {
	}

	@Override
	public void onDrawerStateChanged(int newState) {
	}
}
