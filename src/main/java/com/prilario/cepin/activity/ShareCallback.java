/*
 * Share listener holding TBWebActivity; it overrides no callback, so ShareHelper.ShareListener's
 * own behaviour applies.
 */
package com.prilario.cepin.activity;

import com.prilario.cepin.sdk.ShareHelper;

class ShareCallback extends ShareHelper.ShareListener {
	final TBWebActivity activity;

	ShareCallback(TBWebActivity activity) {
		this.activity = activity;
	}
}
