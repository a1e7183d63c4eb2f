/*
 * A share callback that holds the campus detail screen and adds nothing else to
 * ShareHelper.ShareListener.
 */
package com.prilario.cepin.activity;

import com.prilario.cepin.sdk.ShareHelper;

class CampusShareCallback extends ShareHelper.ShareListener {
	final CampusDetailActivity activity;

	CampusShareCallback(CampusDetailActivity activity) {
		this.activity = activity;
	}
}
