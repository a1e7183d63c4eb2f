/*
 * Service that runs PersonRecordTask at once and then every hour, from onCreate until onDestroy,
 * which cancels the timer and every Volley request tagged with this service.
 */
package com.prilario.cepin.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.prilario.cepin.volley.RequestManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description: 每小时执行一次记录任务的服务
 */
public class PersonRecordService extends Service {

	private Timer timer = null;

	private TimerTask timerTask = new PersonRecordTask(this);

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		timer = new Timer();
		// A delay of 0 and a period of 3,600,000 ms mean one run right away and then one each
		// hour.
		timer.schedule(timerTask, 0, 1000 * 60 * 60);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		RequestManager.cancelAll(this);
		if (timer != null)
			timer.cancel();
	}
}
