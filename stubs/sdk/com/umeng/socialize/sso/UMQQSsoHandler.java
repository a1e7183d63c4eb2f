// Stand-in for the Umeng socialize SDK (not served by Maven Central): no share panel, no third-party app or network.
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler extends UMSsoHandler {

	/**
	 * Ignores its arguments; the SDK's handler uses them to reach QQ.
	 */
	public UMQQSsoHandler(Activity activity, String appId, String appKey) {
	}
}
