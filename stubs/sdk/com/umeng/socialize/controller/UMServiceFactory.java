// Stand-in for the Umeng socialize SDK (not served by Maven Central): no share panel, no third-party app or network.
package com.umeng.socialize.controller;

public class UMServiceFactory {

	public static UMSocialService getUMSocialService(String descriptor) {
		return new UMSocialService();
	}
}
