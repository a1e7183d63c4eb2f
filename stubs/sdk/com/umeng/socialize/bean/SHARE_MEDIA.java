// Stand-in for the Umeng socialize SDK (not served by Maven Central): no share panel, no third-party app or network.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	/**
	 * Only seven of the SDK's platforms; openShare maps them to content classes by ordinal.
	 */
	QQ, QZONE, SINA, WEIXIN, WEIXIN_CIRCLE, SMS, EMAIL
}
