/*
 * A click listener that holds the condition screen; its onClick is empty, so a click on its view
 * changes none of the conditions.
 */
package com.prilario.cepin.activity;

import android.view.View;

/**
 * Keeps the conditions.
 */
class CancelClickListener implements View.OnClickListener {
	final PostConditionActivity activity;

	CancelClickListener(PostConditionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
