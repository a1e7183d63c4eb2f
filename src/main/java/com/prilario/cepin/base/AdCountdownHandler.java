/*
 * Drives the splash countdown. Each message with what 1 carries the seconds left in arg1, and that
 * value is always written to the skip text. At 0 the countdown stops, and the next screen is
 * picked from saved flags, or autoLogin runs when hasPlatform is true.
 */
package com.prilario.cepin.base;

import android.os.Handler;
import android.os.Message;

import com.prilario.cepin.util.PrefsUtils;

class AdCountdownHandler extends Handler {
	final TStartActivity activity;

	AdCountdownHandler(TStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (msg.arg1 == 0) {
				activity.cancelCountdown();
				activity.adShown = false;
				if (!activity.hasPlatform()) {
					boolean valid = PrefsUtils.getBoolean2(activity, "is_first_use", true);
					// is_first_use is cleared after the instruction screen is scheduled, so only
					// the first launch goes there.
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
			activity.skipDelayText.setText(new StringBuilder(String.valueOf(msg.arg1)).toString());
			break;
		}
	}
}
