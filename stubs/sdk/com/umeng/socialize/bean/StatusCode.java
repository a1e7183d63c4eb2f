// Stand-in for the Umeng socialize SDK (not served by Maven Central): no share panel, no third-party app or network.
package com.umeng.socialize.bean;

public class StatusCode {
	public static final int ST_CODE_SUCCESSED = 200;
}
