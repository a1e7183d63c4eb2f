/*
 * Application subclass that, on startup, initializes CrashHandler, the map SDK, RequestManager and
 * the image loader, then sets PushClickHandler as the push agent's notification click handler. It
 * also provides the helpers that PushClickHandler calls. isAppOpened reads a flag file,
 * bringAppToFront restarts the app's top activity found in the running task list, and
 * startLauncherActivity opens the start screen with a bundle of push data. All image display
 * options come from one shared builder method. Static counters and a city list hold state shared
 * with other screens.
 */
package com.prilario.cepin.activity;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.prilario.cepin.R;
import com.prilario.cepin.util.CrashHandler;
import com.prilario.cepin.volley.RequestManager;
import com.umeng.message.PushAgent;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;

public class CepinApplication extends Application {
	
	private PushAgent pushAgent;

	@Override
	public void onCreate() {
		super.onCreate();
		CrashHandler.getInstance().init(this);
		SDKInitializer.initialize(this);
		RequestManager.init(this);
		ImageLoader.getInstance().init(createImageLoaderConfig());
		
		pushAgent = PushAgent.getInstance(this);
		pushAgent.setNotificationClickHandler(new PushClickHandler(this));
	}
	
	
	public static DisplayImageOptions createDisplayOptions(int resId) {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		// One resId serves as the placeholder for empty URIs, for failed loads and while loading.
		// RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888.
		builder.showImageForEmptyUri(resId);
		builder.showImageOnFail(resId);
		builder.showImageOnLoading(resId);
		builder.cacheInMemory(true);
		builder.cacheOnDisc(true);
		builder.bitmapConfig(Bitmap.Config.RGB_565);
		return builder.build();
	}
	
	public ImageLoaderConfiguration createImageLoaderConfig() {
		DisplayImageOptions options = createDisplayOptions(R.drawable.loading_img);
		
		// The disc cache is capped at 50 * 1024 * 1024 = 52,428,800 bytes and 100 files.
		// writeDebugLogs turns on the library's debug logging.
		return new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(options)
				.discCacheSize(50 * 1024 * 1024).discCacheFileCount(100).writeDebugLogs().build();
	}

	void startLauncherActivity(Bundle bundle) {
		// 通过启动页打开应用
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		// FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the Application
		// context, not from an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);

		intent.setComponent(new ComponentName("com.prilario.cepin", "com.prilario.cepin.base.TStartActivity"));

		if (bundle != null) {
			// Push data travels under the key "PushMessageBundle". A null bundle gives a plain
			// launch with no extra.
			intent.putExtra("PushMessageBundle", bundle);
		}

		startActivity(intent);
	}

	/**
	 * 把已经启动的app 拉活
	 */
	final void bringAppToFront() {
		String cls = null;
		// Looks at up to 20 running tasks and picks the first whose top activity belongs to the
		// app's package. If no task matches, the method returns without starting anything.
		List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE))
				.getRunningTasks(20);
		int index = -1;
		for (int i = 0; i < runningTasks.size(); i++) {
			String packageName = runningTasks.get(i).topActivity.getPackageName();
			if ("com.prilario.cepin".equals(packageName)) {
				index = i;
				break;
			}
		}
		if (index != -1) {
			cls = runningTasks.get(index).topActivity.getClassName();
		} else {
			return;
		}
		// 获取跳转目标activity
		Intent leIntent = new Intent();
		leIntent.setAction(Intent.ACTION_MAIN);
		leIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		try {
			// Builds an explicit intent for the top activity's class name. REORDER_TO_FRONT brings
			// an existing instance forward instead of stacking a new one.
			leIntent.setComponent(new ComponentName(getApplicationContext(), Class.forName(cls)));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		leIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(leIntent);
	}

	/**
	 * 判断app是否已经打开，已经打开则返回true 否则false
	 * 
	 * @return
	 */
	final boolean isAppOpened() {
		// Returns true only when open.txt exists in the files directory and its bytes decode as
		// UTF-8 to exactly "true". For example, content "true\n" gives false. Read errors print a
		// stack trace and also return false.
		File file = new File(getApplicationContext().getFilesDir() + "/open.txt");
		if (!file.exists())
			return false;
		String result = "";
		try {
			FileInputStream fis = new FileInputStream(file);
			// 获取文件长度
			byte[] buffer = new byte[fis.available()];
			fis.read(buffer);
			result = EncodingUtils.getString(buffer, "UTF-8");
			fis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result.equals("true") ? true : false;
	}

	/**
	 * Same result as getDisplayOptions. Both delegate to createDisplayOptions.
	 */
	public static DisplayImageOptions getDisplayImageOptions(int resId) {
		return createDisplayOptions(resId);
	}

	public static DisplayImageOptions getDisplayOptions(int resId) {
		return createDisplayOptions(resId);
	}

	/** Which message tab was open last (0: company messages) and how many system messages wait. */
	public static int messageState;
	public static int systemMessageCount;

	/** Hot city names, kept once loaded (ChangeCityActivity). */
	private final ArrayList<String> cityList = new ArrayList<String>();

	/**
	 * Returns the field itself, so a caller's changes persist for the application's lifetime.
	 */
	public ArrayList<String> getCityList() {
		return cityList;
	}
}
