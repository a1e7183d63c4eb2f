/*
 * Static helper that starts TFeedBackActivity from a given context, with no extras.
 */
package com.prilario.cepin.launcher;

import android.content.Context;
import android.content.Intent;

import com.prilario.cepin.base.TFeedBackActivity;

/**
 * Starts screens that several places open.
 */
public class ActivityLauncher {

	/** The feedback screen (as base/FeedbackMenuClickListener opens it). */
	public static void startFeedback(Context context) {
		// No FLAG_ACTIVITY_NEW_TASK is set, so callers pass an Activity context.
		context.startActivity(new Intent(context, TFeedBackActivity.class));
	}
}
