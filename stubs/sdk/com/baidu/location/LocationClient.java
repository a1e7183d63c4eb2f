// Stand-in for the Baidu location SDK (not served by Maven Central): reads no device position.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * start() calls the listener back once on the main thread with the city set by -Dstub.location.city
 * (null when unset, as a fix without an address).
 */
public class LocationClient {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private BDLocationListener listener;

	private final Runnable deliver = new Runnable() {
		@Override
		public void run() {
			if (listener != null) {
				listener.onReceiveLocation(new BDLocation(System.getProperty("stub.location.city")));
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		this.listener = listener;
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		if (this.listener == listener) {
			this.listener = null;
		}
	}

	/**
	 * Ignored here; the SDK applies the option, such as a scan span for repeated fixes.
	 */
	public void setLocOption(LocationClientOption option) {
	}

	public void start() {
		handler.post(deliver);
	}

	public void stop() {
		handler.removeCallbacks(deliver);
	}
}
