/*
 * Holds two base host URLs as constants; MOBILE_HOST ends in a hash fragment marker.
 */
package com.prilario.cepin.utils;

public class Configuration {
	public static final String CEPIN_HOST = "http://app2.jobhub.example";
	public static final String MOBILE_HOST = "http://m.jobhub.example/#";

}
