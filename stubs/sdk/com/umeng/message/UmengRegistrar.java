// Stand-in for the Umeng push SDK (not served by Maven Central): push is not rebuilt; no device registration, no network.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

	/** The device token comes from -Dstub.push.registrationId; "" (not registered yet) when unset. */
	public static String getRegistrationId(Context context) {
		return System.getProperty("stub.push.registrationId", "");
	}
}
