/*
 * Forwards only ShareHelper's success callback to the company screen's onSuccess; every other
 * share outcome keeps the base listener's behaviour.
 */
package com.prilario.cepin.activity;

import com.prilario.cepin.sdk.ShareHelper;

/**
 * Tells the company screen that its share went out.
 */
class ShareListener extends ShareHelper.ShareListener {
	final CompanyDetailActivity activity;

	ShareListener(CompanyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSucceed() {
		activity.onSuccess();
	}
}
