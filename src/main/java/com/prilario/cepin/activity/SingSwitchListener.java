/*
 * Turns the switch into ShakeActivity's soundOn flag and saves it in preferences, so the next
 * visit starts with the same choice.
 */
package com.prilario.cepin.activity;

import android.content.Context;
import android.widget.CompoundButton;

import com.prilario.cepin.util.PrefsUtils;

/**
 * The sound switch (checked = sound off); the choice is kept for the next visit.
 */
class SingSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final Context context;
	final ShakeActivity activity;

	SingSwitchListener(Context context, ShakeActivity activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The switch is inverted: checked means silent, so checked true gives soundOn false.
		activity.soundOn = !isChecked;
		// The value saved under isSing is soundOn, not the switch state, so code restoring the
		// switch has to invert it again.
		PrefsUtils.putBoolean(context, "isSing", activity.soundOn);
	}
}
