// Stand-in for the Umeng push SDK (not served by Maven Central): push is not rebuilt; no device registration, no network.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

	/**
	 * The device token, from -Dstub.push.registrationId, once PushAgent.enable() has registered the device; "" (not
	 * registered yet) before that or when unset.
	 */
	public static String getRegistrationId(Context context) {
		return PushAgent.getInstance(context).isEnabled() ? System.getProperty("stub.push.registrationId", "") : "";
	}
}
