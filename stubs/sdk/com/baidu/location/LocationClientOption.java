// Stand-in for the Baidu location SDK (not served by Maven Central): reads no device position.
package com.baidu.location;

/**
 * Unlike the SDK's option, these setters keep nothing.
 */
public class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy
	}

	public void setLocationMode(LocationMode mode) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
	}

	public void setIsNeedAddress(boolean needAddress) {
	}
}
