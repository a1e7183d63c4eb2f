/*
 * Fetches a file over HTTP from the service's attachUrl and installs it as the app's base.db. It
 * reports to a Handler: DOWNLOAD_DONE carries the version given at construction, and
 * DOWNLOAD_FAILED is sent otherwise. download does blocking network and file I/O, so it must run
 * off the main thread, and attachUrl must be set before it runs.
 */
package com.prilario.cepin.download;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 把数据库附件下载到应用的数据库目录，替换 base.db；结果交给 handler
 */
class AttachDownloader {
	static final int DOWNLOAD_FAILED = 0;
	static final int DOWNLOAD_DONE = 1;

	private final Handler handler;
	private final String dbVersion;

	AttachDownloader(Handler handler, String dbVersion) {
		this.handler = handler;
		this.dbVersion = dbVersion;
	}

	/** The file is written beside base.db first, so a broken download leaves the old database in place. */
	void download(DownloadAttachService service) {
		File target = service.getDatabasePath("base.db");
		// This is a temporary file next to the target, named base.db.download; it replaces base.db
		// only after the full copy has been written.
		File part = new File(target.getPath() + ".download");
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(service.attachUrl).openConnection();
			// Any status other than 200 fails without touching either file.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				handler.sendEmptyMessage(DOWNLOAD_FAILED);
				return;
			}
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(part);
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			// The version is sent only when the rename succeeds, so DownloadHandler records a
			// version only for a database that was actually installed.
			if (part.renameTo(target)) {
				handler.obtainMessage(DOWNLOAD_DONE, dbVersion).sendToTarget();
			} else {
				handler.sendEmptyMessage(DOWNLOAD_FAILED);
			}
		} catch (IOException e) {
			// Removes the partial file so the next attempt starts fresh; base.db is left as it
			// was.
			part.delete();
			handler.sendEmptyMessage(DOWNLOAD_FAILED);
		}
	}
}
