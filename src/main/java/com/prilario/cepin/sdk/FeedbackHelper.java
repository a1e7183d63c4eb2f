/*
 * Sets up the Umeng update check. init runs a normal check that allows full-package updates on any
 * network and reports through UpdateDialogListener. open forces a check with no automatic popup
 * and reports through UpdateToastListener.
 */
package com.prilario.cepin.sdk;

import android.content.Context;

import com.umeng.update.UmengUpdateAgent;

public class FeedbackHelper {

	public static void init(Context context) {
		UmengUpdateAgent.setDeltaUpdate(false);
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.setUpdateCheckConfig(false);
		setupDialogListener(context);
		UmengUpdateAgent.setUpdateListener(new UpdateDialogListener(context));
		// Runs last so that the check uses the settings made above.
		UmengUpdateAgent.update(context);
	}

	public static void open(Context context) {
		UmengUpdateAgent.setDeltaUpdate(false);
		UmengUpdateAgent.setUpdateCheckConfig(false);
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(new UpdateToastListener(context));
		UmengUpdateAgent.forceUpdate(context);
	}

	public static void setupDialogListener(Context context) {
		UmengUpdateAgent.setDialogListener(new NoOpDialogButtonListener());
	}

}
