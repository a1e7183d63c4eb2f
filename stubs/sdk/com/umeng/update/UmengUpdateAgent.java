// Stand-in for the Umeng update SDK (not served by Maven Central): reaches no update server.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

	private static UmengUpdateListener updateListener;

	public static void setUpdateAutoPopup(boolean autoPopup) {
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void setDeltaUpdate(boolean delta) {
	}

	public static void setUpdateCheckConfig(boolean check) {
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	public static void setDialogListener(UmengDialogButtonListener listener) {
	}

	public static void update(Context context) {
		answer();
	}

	public static void forceUpdate(Context context) {
		answer();
	}

	/** No update dialog: the update service is not rebuilt. */
	public static void showUpdateDialog(Context context, UpdateResponse response) {
	}

	/**
	 * Calls the update listener back on the main thread with the status set by -Dstub.update.status
	 * (an UpdateStatus value); without it no server answered, so the status is Timeout.
	 */
	private static void answer() {
		final UmengUpdateListener listener = updateListener;
		if (listener == null) {
			return;
		}
		final int status = Integer.getInteger("stub.update.status", UpdateStatus.Timeout);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onUpdateReturned(status, status == UpdateStatus.Yes ? new UpdateResponse() : null);
			}
		});
	}
}
