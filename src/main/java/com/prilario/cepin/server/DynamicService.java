/*
 * Background service that runs DynamicCheckTask at once and then hourly on a Timer from onCreate
 * until onDestroy. The task and the loader classes are given this service, and the package-private
 * load methods, countBySign and showNotification are meant for them. Every request is tagged with
 * this service, so onDestroy cancels them together with the timer. showNotification turns a count
 * and a map from dynamic-type sign to value into one notification that opens the activity for the
 * first matching type.
 */
package com.prilario.cepin.server;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.prilario.cepin.R;
import com.prilario.cepin.activity.CampusDynamicActivity;
import com.prilario.cepin.activity.CepinCenterActivity;
import com.prilario.cepin.activity.CompanyMsgActivity;
import com.prilario.cepin.activity.PostDynamicActivity;
import com.prilario.cepin.activity.SysMsgActivity;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.enums.DynamicType;
import com.prilario.cepin.model.CareerGuiderState;
import com.prilario.cepin.model.CompanyMsg;
import com.prilario.cepin.model.Dynamic;
import com.prilario.cepin.model.PostSubscribe;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description: 动态更新
 */
public class DynamicService extends Service {

	/**
	 * Set in onCreate; showNotification calls it without a null check.
	 */
	NotificationManager notificationManager = null;

	private Timer timer = null;

	/**
	 * A single task instance for the service's lifetime, scheduled by startTimer.
	 */
	private TimerTask timerTask = new DynamicCheckTask(this);

	/**
	 * Read from the "uuid" preference in onCreate, falling back to an empty string.
	 */
	String deviceUuid;

	/**
	 * Counts messages whose unique sign equals sign; for example, signs a, b, a with sign a give
	 * 2, and a null list or an empty sign gives 0.
	 */
	final int countBySign(ArrayList<CompanyMsg> list, String sign) {
		int count = 0;
		if (!TextUtils.isEmpty(sign) && list != null) {
			for (CompanyMsg c : list) {
				if (c.getUniqueSign().equals(sign))
					count++;
			}
		}
		return count;
	}

	private void startTimer() {
		if (timer != null)
			timer.cancel();

		timer = new Timer();
		// A delay of 0 runs the first check at once, and the period 1000*60*60 = 3,600,000 ms
		// repeats it every hour.
		timer.schedule(timerTask, 0, 1000 * 60 * 60);
	}

	final void showNotification(int count, int notificationId, Dynamic dynamic, HashMap<String, String> hm) {
		// No notification is shown for a count of zero or less, or for a null map.
		if (count > 0 && hm != null) {
			String contentTitle = getString(R.string.num_of_dynamic, count);
			String typeName = "";
			String dynamicValue = "";
			Class<?> cls = null;
			// Types are tried in the order company talk, job, campus, center, system message; the
			// first one with a value picks the text and the target activity.
			if (hm.get(DynamicType.CPMPANY_TALK.getSign()) != null) {
				typeName = DynamicType.CPMPANY_TALK.getSign();
				dynamicValue = hm.get(DynamicType.CPMPANY_TALK.getSign());
				cls = CompanyMsgActivity.class;
			} else if (hm.get(DynamicType.JOB.getSign()) != null) {
				typeName = DynamicType.JOB.getSign();
				dynamicValue = hm.get(DynamicType.JOB.getSign());
				cls = PostDynamicActivity.class;
			} else if (hm.get(DynamicType.CAMPUS.getSign()) != null) {
				typeName = DynamicType.CAMPUS.getSign();
				dynamicValue = hm.get(DynamicType.CAMPUS.getSign());
				cls = CampusDynamicActivity.class;
			} else if (hm.get(DynamicType.CEPIN_CENTER.getSign()) != null) {
				typeName = DynamicType.CEPIN_CENTER.getSign();
				dynamicValue = hm.get(DynamicType.CEPIN_CENTER.getSign());
				cls = CepinCenterActivity.class;
			} else if (hm.get(DynamicType.SYS_MSG.getSign()) != null) {
				typeName = DynamicType.SYS_MSG.getSign();
				dynamicValue = hm.get(DynamicType.SYS_MSG.getSign());
				cls = SysMsgActivity.class;
			} else {
				// None of the five signs has a value, so nothing is shown.
				return;
			}

			String contentText = getString(R.string.dynamic_describe, typeName, dynamicValue);
			NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
			Intent intent = new Intent();
			intent.setClass(this, cls);
			// FLAG_ACTIVITY_NEW_TASK is required when starting from a Service; CLEAR_TOP reuses an
			// existing instance of the target activity and clears the activities above it.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Company extras are added only for the company-talk type when the dynamic is a
			// CompanyMsg.
			if (typeName.equals(DynamicType.CPMPANY_TALK.getSign()) && dynamic != null
					&& dynamic instanceof CompanyMsg) {
				CompanyMsg msg = (CompanyMsg) dynamic;
				intent.putExtra("CompanyId", msg.getCustomerId());
				intent.putExtra("CompanyName", msg.getCompanyName());
			}
			// With fixed request code 1 and FLAG_UPDATE_CURRENT, a later notification for the same
			// activity replaces the extras of an earlier pending intent.
			PendingIntent pIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

			// 构建并发出通知
			builder.setContentTitle(contentTitle).setContentText(contentText).setContentIntent(pIntent)
					.setTicker(getString(R.string.notify_ticker, contentTitle + contentText))
					.setWhen(System.currentTimeMillis()).setAutoCancel(true).setOngoing(false).setDefaults(2)
					.setSmallIcon(R.drawable.logo);
			// Posting again with the same notificationId replaces the earlier notification instead
			// of adding one.
			notificationManager.notify(notificationId, builder.build());
		}
	}

	final void loadCompanyMsgs() {
		// Each load method pairs a ResponseListener naming the wrapper and item types with a
		// loader, tagged with this service so that onDestroy can cancel it.
		ResponseListener type = new ResponseListener(ReturnDataList.class, CompanyMsg.class);
		RequestManager.addRequest(new CompanyMsgLoader(this, null, 0, type, this), this);
	}

	final void loadDynamics() {
		ResponseListener type = new ResponseListener(ReturnDataList.class, Dynamic.class);
		RequestManager.addRequest(new DynamicLoader(this, null, 1, type, this), this);
	}

	final void loadCareerGuiderState() {
		ResponseListener type = new ResponseListener(ReturnData.class, CareerGuiderState.class);
		RequestManager.addRequest(new CareerGuiderLoader(this, null, 0, type), this);
	}

	final void loadPostSubscribe() {
		ResponseListener type = new ResponseListener(ReturnData.class, PostSubscribe.class);
		RequestManager.addRequest(new PostSubscribeLoader(this, null, 1, type), this);
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		deviceUuid = PrefsUtils.getString(DynamicService.this, "uuid", "");
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// The timer starts once per service creation, not on each start command.
		startTimer();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (timer != null)
			timer.cancel();
		// Cleared after cancelling so that the timer is not used again.
		timer = null;
		RequestManager.cancelAll(this);
	}
}
