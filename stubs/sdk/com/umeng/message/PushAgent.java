// Stand-in for the Umeng push SDK (not served by Maven Central): push is not rebuilt; no device registration, no network.
package com.umeng.message;

import android.content.Context;

/**
 * enable() registers the device: from then on UmengRegistrar gives the device token. A notification click is
 * delivered, as the push service does, to the handler set here (getNotificationClickHandler().dealWithCustomAction).
 */
public class PushAgent {

	private static final PushAgent instance = new PushAgent();

	private boolean enabled;
	private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();

	public static PushAgent getInstance(Context context) {
		return instance;
	}

	public void enable() {
		enabled = true;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Empty here; the SDK reports the app's start to its push statistics.
	 */
	public void onAppStart() {
	}

	public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
		clickHandler = handler;
	}

	public UmengNotificationClickHandler getNotificationClickHandler() {
		return clickHandler;
	}
}
