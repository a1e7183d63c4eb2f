/*
 * Click handler for the about entry of a popup menu: it logs the "set_up" event through the
 * activity's helper, dismisses the popup, then opens TAboutActivity.
 */
package com.prilario.cepin.base;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

class AboutMenuClickListener implements View.OnClickListener {

	final TRecommendActivity activity;
	private final PopupWindow popupWindow;

	AboutMenuClickListener(TRecommendActivity activity, PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		activity.helper.trackEvent(activity, "set_up");
		popupWindow.dismiss();
		activity.startActivity(new Intent(activity, TAboutActivity.class));
	}
}
