/*
 * Holds the server and web base addresses as string constants.
 */
package com.prilario.cepin.util;

public class UrlConfig {

	public static final String SERVER_URL = "http://app3.jobsite.example";
	
	public static final String WEB_URL = "http://m.jobsite.example/#";
}
