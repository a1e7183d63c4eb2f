/*
 * When the suggestion popup of SchoolEducationExperienceEditActivity closes, its height goes back
 * to WRAP_CONTENT, so a fixed height set earlier does not stay for the next list.
 */
package com.prilario.cepin.activity.resume;

import android.widget.PopupWindow;

/**
 * 匹配列表关闭后，下一次输入重新计算它的高度
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
	final SchoolEducationExperienceEditActivity activity;

	PopupDismissListener(SchoolEducationExperienceEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.popupWindow.setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
