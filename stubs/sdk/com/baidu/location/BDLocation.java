// Stand-in for the Baidu location SDK (not served by Maven Central): reads no device position.
package com.baidu.location;

public class BDLocation {

	private final String city;

	BDLocation(String city) {
		this.city = city;
	}

	public String getCity() {
		return city;
	}

	/** The address as far as the stand-in knows it: the city. */
	public String getAddrStr() {
		return city;
	}
}
