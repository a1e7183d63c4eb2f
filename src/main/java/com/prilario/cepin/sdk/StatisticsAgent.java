/*
 * Static pass-through to Umeng's MobclickAgent for analytics: debug mode, session tracking through
 * onResume and onPause, and custom events. trackEvent is another name for onEvent.
 */
package com.prilario.cepin.sdk;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class StatisticsAgent {
	
	public static void setDebugMode(boolean set) {
		MobclickAgent.setDebugMode(set);
	}
	
	public static void onResume(Context context){
		MobclickAgent.onResume(context);
	}
	
	public static void onPause(Context context) {
		MobclickAgent.onPause(context);
	}

	public static void onEvent(Context context, String eventId) {
		MobclickAgent.onEvent(context, eventId);
	}

	public static void trackEvent(Context context, String eventId) {
		onEvent(context, eventId);
	}

}
