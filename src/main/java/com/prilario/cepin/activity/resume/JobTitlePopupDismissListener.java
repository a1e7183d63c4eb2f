/*
 * Resets WorkInfoActivity's dropdownPopup height to WRAP_CONTENT whenever the popup closes, so a
 * height set while it was open does not carry into its next showing.
 */
package com.prilario.cepin.activity.resume;

import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 职位名称的匹配列表关闭后，下一次输入重新计算它的高度
 */
class JobTitlePopupDismissListener implements PopupWindow.OnDismissListener {
	final WorkInfoActivity activity;

	JobTitlePopupDismissListener(WorkInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.dropdownPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
