/*
 * Resets the subscription conditions: the shared SubscribeManager is cleared first, and then the
 * three condition rows on PostConditionActivity are emptied so the screen matches it.
 */
package com.prilario.cepin.activity;

import android.view.View;

import com.prilario.cepin.utils.SubscribeManager;

/**
 * Clears every chosen condition; saving then subscribes without them.
 */
class ConfirmClickListener implements View.OnClickListener {
	final PostConditionActivity activity;

	ConfirmClickListener(PostConditionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SubscribeManager.getInstance().clearAll();
		activity.workPositionLayout.setContent("");
		activity.workPropertyLayout.setContent("");
		activity.paymentLayout.setContent("");
	}
}
