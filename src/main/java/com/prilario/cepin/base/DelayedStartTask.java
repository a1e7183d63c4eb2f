/*
 * Timer task that routes the start screen only once the activity is ready. With a platform it
 * auto-logs in. Without one, first use goes to the instruction screen and clears is_first_use, and
 * later launches go to recommend if is_do_something is set, else to login.
 */
package com.prilario.cepin.base;

import java.util.TimerTask;

import com.prilario.cepin.util.PrefsUtils;

class DelayedStartTask extends TimerTask {
	final TStartActivity activity;

	DelayedStartTask(TStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.ready) {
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
}
