/*
 * Click handler for the feedback entry of a popup menu: it dismisses the popup and opens
 * TFeedBackActivity from the owning activity, without logging an event.
 */
package com.prilario.cepin.base;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

class FeedbackMenuClickListener implements View.OnClickListener {

	final TRecommendActivity activity;
	private final PopupWindow popupWindow;

	FeedbackMenuClickListener(TRecommendActivity activity,
			PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
		activity.startActivity(new Intent(activity, TFeedBackActivity.class));
	}
}
