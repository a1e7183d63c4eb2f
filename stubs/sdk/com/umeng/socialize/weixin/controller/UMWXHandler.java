// Stand-in for the Umeng socialize SDK (not served by Maven Central): no share panel, no third-party app or network.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

	/** The request code the login code looks the WeChat handler up by. */
	public UMWXHandler(Context context, String appId, String appSecret) {
		super(10086);
	}

	/**
	 * Ignored; in the SDK, true shares to WeChat Moments.
	 */
	public void setToCircle(boolean toCircle) {
	}
}
