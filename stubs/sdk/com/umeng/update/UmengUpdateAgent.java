// Stand-in for the Umeng update SDK (not served by Maven Central): reaches no update server.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

	private static UmengUpdateListener updateListener;
	private static UmengDialogButtonListener dialogListener;

	/**
	 * Ignored; in the SDK, true shows its own dialog when an update is found.
	 */
	public static void setUpdateAutoPopup(boolean autoPopup) {
	}

	/**
	 * Ignored; in the SDK, true checks for updates only over Wi-Fi.
	 */
	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	/**
	 * Ignored; in the SDK, true downloads only a patch.
	 */
	public static void setDeltaUpdate(boolean delta) {
	}

	public static void setUpdateCheckConfig(boolean check) {
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	public static void setDialogListener(UmengDialogButtonListener listener) {
		dialogListener = listener;
	}

	public static void update(Context context) {
		answer();
	}

	public static void forceUpdate(Context context) {
		answer();
	}

	/**
	 * A plain dialog in place of the SDK's: its buttons report the SDK's button statuses (5 update, 6 not now) to the
	 * dialog listener; nothing is downloaded.
	 */
	public static void showUpdateDialog(Context context, UpdateResponse response) {
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (dialogListener != null) {
					dialogListener.onClick(which == DialogInterface.BUTTON_POSITIVE ? 5 : 6);
				}
			}
		};
		new AlertDialog.Builder(context).setTitle("发现新版本").setPositiveButton("立即更新", click)
				.setNegativeButton("以后再说", click).show();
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
