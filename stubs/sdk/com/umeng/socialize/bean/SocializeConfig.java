// Stand-in for the Umeng socialize SDK (not served by Maven Central): no share panel, no third-party app or network.
package com.umeng.socialize.bean;

import java.util.HashMap;
import java.util.Map;

import com.umeng.socialize.sso.UMSsoHandler;

/** One configuration for every service: handlers added with addToSocialSDK land here too. */
public class SocializeConfig {

	public static final SocializeConfig shared = new SocializeConfig();

	private final Map<Integer, UMSsoHandler> handlers = new HashMap<Integer, UMSsoHandler>();

	public void setSsoHandler(UMSsoHandler handler) {
		handlers.put(handler.requestCode, handler);
	}

	public UMSsoHandler getSsoHandler(int requestCode) {
		return handlers.get(requestCode);
	}

	/**
	 * Ignored here; the SDK uses it to choose the platforms its share panel lists.
	 */
	public void setPlatforms(SHARE_MEDIA... platforms) {
	}
}
