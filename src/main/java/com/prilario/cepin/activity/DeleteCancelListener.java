/*
 * The cancel button of the delete prompt; its click changes no state on SubscribeActivity.
 */
package com.prilario.cepin.activity;

import android.view.View;

/**
 * Keeps the subscription.
 */
class DeleteCancelListener implements View.OnClickListener {
	final SubscribeActivity activity;

	DeleteCancelListener(SubscribeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
