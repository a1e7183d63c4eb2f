/*
 * Timer task that polls for a push registration id. Once the id is non-empty, it stores it as
 * device_token, sends it with the saved userId, tokenId and login flag, and cancels the timer so
 * no further runs follow.
 */
package com.prilario.cepin.base;

import android.text.TextUtils;

import com.prilario.cepin.util.PrefsUtils;
import com.umeng.message.UmengRegistrar;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 注册设备为推送设备的请求
 */
class RecommendRegisterTask extends TimerTask {
	final TRecommendActivity activity;
	private final Timer timer;

	RecommendRegisterTask(TRecommendActivity activity, Timer timer) {
		this.activity = activity;
		this.timer = timer;
	}

	@Override
	public void run() {
		activity.registrationId = UmengRegistrar.getRegistrationId(activity);
		// An empty id leaves the timer running, so a later run can try again.
		if (!TextUtils.isEmpty(activity.registrationId)) {
			System.out.println("device--------------------------------" + activity.registrationId);
			PrefsUtils.putString(activity, "device_token", activity.registrationId);
			activity.sendRequest(activity.registrationId, PrefsUtils.getString2(activity, "userId", ""), PrefsUtils.getString2(activity, "tokenId", ""), PrefsUtils.getBoolean2(activity, "is_logined", false), true);
			timer.cancel();
		}
	}
}
