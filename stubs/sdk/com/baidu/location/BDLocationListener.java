// Stand-in for the Baidu location SDK (not served by Maven Central): reads no device position.
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
