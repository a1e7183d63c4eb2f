/*
 * Drawer listener for the recommend screen. It keeps the menu icon in step with the slide offset
 * and, when the drawer opens fully, reloads record status and user info for logged-in users.
 */
package com.prilario.cepin.base;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.prilario.cepin.util.PrefsUtils;

/**
 * 侧滑菜单滑动时同步图标状态，打开时刷新数据
 */
class RecommendDrawerListener implements DrawerLayout.DrawerListener {
	final TRecommendActivity activity;

	RecommendDrawerListener(TRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDrawerStateChanged(int newState) {
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
		activity.drawerOffset = slideOffset;
		// Only near-complete positions flip the opened flag: 0.995 or more counts as open, 0.005
		// or less as closed. Offsets between keep the previous state, while the icon still follows
		// the offset.
		if (slideOffset >= 0.995) {
			activity.ready = true;
			activity.iconDrawable.setOpened(activity.ready);
		} else if (slideOffset <= 0.005) {
			activity.ready = false;
			activity.iconDrawable.setOpened(activity.ready);
		}
		activity.iconDrawable.setOffset(activity.drawerOffset);
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		//处于登录状态下，才需要调用请求
		if (PrefsUtils.getBoolean2(activity, "is_logined", false)) {
			activity.loadRecordStatus();
			activity.loadUserInfo();
		}
	}

	@Override
	public void onDrawerClosed(View drawerView) {
	}
}
