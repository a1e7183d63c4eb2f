// Stand-in for the Umeng push SDK (not served by Maven Central): push is not rebuilt; no device registration, no network.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

	public void dealWithCustomAction(Context context, UMessage msg) {
	}
}
