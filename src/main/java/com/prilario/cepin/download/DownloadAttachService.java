/*
 * Starts a database version check each time the service handles an intent. It reads the stored
 * database version and queues a request whose reply is typed as ReturnData carrying UpdateBean. A
 * nested thread runs an AttachDownloader with the shared handler and a version string.
 */
package com.prilario.cepin.download;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;

/**
 * 下载数据库附件到手机
 * 
 */
public class DownloadAttachService extends IntentService {
	String attachUrl;
	/**
	 * Every AttachDownloader built by DownloadThread receives this same DownloadHandler.
	 */
	private Handler handler = new DownloadHandler(this);

	public DownloadAttachService() {
		super("DownloadAttachService");
	}

	private void requestUpdate(final String version) {
		ResponseListener resultTypeSpec = new ResponseListener(ReturnData.class, UpdateBean.class);
		// The stored version goes with the request, and the reply is parsed as resultTypeSpec
		// describes.
		DbVersionRequest request = new DbVersionRequest(this, null, 0, resultTypeSpec, version);
		RequestManager.addRequest(request, this);
	}

	/**
	 * Runs on the IntentService worker thread; if no db_version has been saved, the check sends
	 * "0".
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		/*
		 * 下载数据库文件
		 */
		String version = PrefsUtils.getString(this, "db_version", "0");
		requestUpdate(version);
	}

	class DownloadThread extends Thread {

		private String dbVersion;

		public DownloadThread(String dbVersion) {
			this.dbVersion = dbVersion;
		}

		@Override
		public void run() {
			// The download runs on this thread, with the outer service as its context.
			AttachDownloader d = new AttachDownloader(handler, dbVersion);
			d.download(DownloadAttachService.this);
		}

	}

	@Override
	public IBinder onBind(Intent arg0) {
		// Returning null means clients cannot bind; the service works only through started
		// intents.
		return null;
	}

}
