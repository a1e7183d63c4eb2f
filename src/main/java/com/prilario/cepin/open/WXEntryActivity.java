/*
 * Frontia WeChat share activity subclass whose handleIntent just returns the parent's result.
 */
package com.prilario.cepin.open;

import com.baidu.frontia.activity.share.FrontiaWeixinShareActivity;

public class WXEntryActivity extends FrontiaWeixinShareActivity {
	@Override
	protected boolean handleIntent() {
		return super.handleIntent();
	}
}
