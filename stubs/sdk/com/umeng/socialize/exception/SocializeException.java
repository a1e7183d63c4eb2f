// Stand-in for the Umeng socialize SDK (not served by Maven Central): no share panel, no third-party app or network.
package com.umeng.socialize.exception;

public class SocializeException extends Exception {

	public SocializeException(String message) {
		super(message);
	}
}
