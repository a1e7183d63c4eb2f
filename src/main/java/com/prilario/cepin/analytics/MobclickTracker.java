/*
 * Forwards page lifecycle calls and custom events to the MobclickAgent analytics SDK, implementing
 * the TStatisics interface. Each onResume should be paired with an onPause for the same activity.
 * The event methods keep no state and pass their arguments straight through.
 */
package com.prilario.cepin.analytics;

import android.app.Activity;
import android.content.Context;

import com.prilario.cepin.umeng.TStatisics;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class MobclickTracker implements TStatisics {
	/**
	 * Holds the last activity passed to onResume or onPause. Each call overwrites it, and only
	 * those two methods read it.
	 */
	private Activity activity;

	@Override
	public void onResume(Activity activity) {
		this.activity = activity;
		MobclickAgent.onResume(this.activity);
	}

	@Override
	public void onPause(Activity activity) {
		this.activity = activity;
		MobclickAgent.onPause(this.activity);
	}

	@Override
	public void onEvent(Context context, String actionName) {
		MobclickAgent.onEvent(context, actionName);
	}

	/**
	 * trackEvent, track and sendEvent all send the same plain event as the two-argument onEvent.
	 */
	public void trackEvent(Context context, String actionName) {
		onEvent(context, actionName);
	}

	public void track(Context context, String actionName) {
		onEvent(context, actionName);
	}

	public void sendEvent(Context context, String actionName) {
		onEvent(context, actionName);
	}

	@Override
	public void onEvent(Context context, String actionName, String cateName) {
		MobclickAgent.onEvent(context, actionName, cateName);
	}

	@Override
	public void onEvent(Context context, String eventId, HashMap<String, String> map) {
		MobclickAgent.onEvent(context, eventId, map);
	}
}
