/*
 * Forwards clicks on the confirm button to submitFeedback and ignores clicks from any other view.
 */
package com.prilario.cepin.base;

import android.view.View;

import com.prilario.cepin.R;

class FeedBackClickListener implements View.OnClickListener {
	final TFeedBackCustomActivity activity;

	FeedBackClickListener(TFeedBackCustomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm:
			activity.submitFeedback();
			break;
		}
	}
}
