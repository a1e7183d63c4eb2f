/*
 * Static wrappers that pass the debug flag and each screen's resume and pause events to the Umeng
 * MobclickAgent analytics API.
 */
package com.prilario.cepin.open;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 友盟统计服务
 *
 */
public class UmengAnalyticsServer {

	/**
	 * 设置调试模式
	 */
	public static void setAnalyticsDebugMode(boolean enabled) {
		MobclickAgent.setDebugMode(enabled);
	}

	public static void onAnalyticsResume(Context context) {
		MobclickAgent.onResume(context);
	}

	public static void onAnalyticsPause(Context context) {
		MobclickAgent.onPause(context);
	}

}
