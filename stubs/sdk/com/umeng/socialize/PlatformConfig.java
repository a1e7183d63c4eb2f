// Stand-in for the Umeng socialize SDK (newer API, not served by Maven Central): platform keys are kept, nothing is registered.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {

	static final Map<String, String> keys = new HashMap<String, String>();

	/**
	 * Secrets are dropped here; the SDK keeps them with the keys.
	 */
	public static void setWeixin(String appId, String secret) {
		keys.put("WEIXIN", appId);
	}

	public static void setSinaWeibo(String appKey, String secret) {
		keys.put("SINA", appKey);
	}

	public static void setQQZone(String appId, String appKey) {
		keys.put("QQ", appId);
	}
}
