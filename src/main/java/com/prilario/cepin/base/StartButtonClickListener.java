/*
 * Click handler for the skip control on the start screen. It stops the countdown and routes at
 * once by the same rules as DelayedStartTask: auto-login with a platform, instruction on first
 * use, recommend after prior activity, or login.
 */
package com.prilario.cepin.base;

import android.view.View;

import com.prilario.cepin.util.PrefsUtils;

class StartButtonClickListener implements View.OnClickListener {
	final TStartActivity activity;

	StartButtonClickListener(TStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Disabling the click and setting adShown first blocks a second tap and makes
		// StartCountdownTask skip later ticks.
		activity.skipAdLayout.setClickable(false);
		activity.adShown = true;
		activity.cancelCountdown();
		if (!activity.hasPlatform()) {
			boolean valid = PrefsUtils.getBoolean2(activity, "is_first_use", true);
			if (valid) {
				activity.waitThenGoToInstruction();
				PrefsUtils.putBoolean(activity, "is_first_use", false);
			} else {
				boolean hasDoneSomething = PrefsUtils.getBoolean2(activity, "is_do_something", false);
				if (hasDoneSomething) {
					activity.goToRecommend();
				} else {
					activity.goToLogin();
				}
			}
		} else {
			activity.autoLogin();
		}
	}
}
