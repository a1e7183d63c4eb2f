/*
 * Handles download result messages on the main looper. Only DOWNLOAD_DONE has an effect: it writes
 * the message object, the new version string, to the db_version preference.
 */
package com.prilario.cepin.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.prilario.cepin.util.PrefsUtils;

/**
 * 下载完成后记下数据库版本；失败时保留原版本，下次再查
 */
class DownloadHandler extends Handler {
	final DownloadAttachService service;

	DownloadHandler(DownloadAttachService service) {
		super(Looper.getMainLooper());
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == AttachDownloader.DOWNLOAD_DONE) {
			PrefsUtils.putString(service, "db_version", (String) msg.obj);
		}
	}
}
