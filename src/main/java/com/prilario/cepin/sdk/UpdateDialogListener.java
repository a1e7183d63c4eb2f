package com.prilario.cepin.sdk;

import android.app.Activity;
import android.content.Context;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;

/**
 * Update-check callback for automatic checks: it shows the update dialog only when an update
 * exists and the host activity is not finishing. Every other status is silently ignored.
 */
class UpdateDialogListener implements UmengUpdateListener {

	private final Context context;

	UpdateDialogListener(Context context) {
		this.context = context;
	}

	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		switch (updateStatus) {
		case UpdateStatus.Yes:
			// The context is cast to Activity, so it must be one; the check prevents showing a
			// dialog on a window that is closing.
			if (!((Activity) (context)).isFinishing()) {
				UmengUpdateAgent.showUpdateDialog(context, updateInfo);
			}
			break;
		}
	}
}
