/*
 * Update-check callback for manual checks that reports every outcome it knows. An available update
 * opens the dialog. Up to date, no Wi-Fi and timeout each show a short toast. Any other status
 * shows nothing.
 */
package com.prilario.cepin.sdk;

import android.content.Context;
import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;

class UpdateToastListener implements UmengUpdateListener {

	private final Context context;

	UpdateToastListener(Context context) {
		this.context = context;
	}

	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		switch (updateStatus) {
		case UpdateStatus.Yes:
			// Unlike UpdateDialogListener, this does not check whether the context is finishing.
			UmengUpdateAgent.showUpdateDialog(context, updateInfo);
			break;
		case UpdateStatus.No:
			Toast.makeText(context, "您当前使用的为最新版本", Toast.LENGTH_SHORT).show();
			break;
		case UpdateStatus.NoneWifi:
			Toast.makeText(context, "没有wifi连接， 更新将可能将耗费您的流量", Toast.LENGTH_SHORT)
					.show();
			break;
		case UpdateStatus.Timeout:
			Toast.makeText(context, "检查更新超时", Toast.LENGTH_SHORT).show();
			break;
		}
	}

}
