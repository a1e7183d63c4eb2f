/*
 * Wraps the Umeng update agent in two kinds of update check. umengUpdateAgent runs a check that
 * also works off Wi-Fi, shows a dialog only when an update is found and attaches the dialog button
 * listener. umengForceUpdate turns off the automatic popup and reports each status it handles
 * itself, with a dialog or a toast. checkUpdate and checkVersion simply call these two.
 */
package com.prilario.cepin.open;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * 友盟更新服务
 *
 */
public class UmengUpdateServer {

	/**
	 * 不用强制更新 非WIFI提示用户更新
	 */
	public static void umengUpdateAgent(final Context context) {
		// 关闭增量更新
		UmengUpdateAgent.setDeltaUpdate(false);
		// 非WIFI环境也检查更新
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		// 关闭更新配置检查
		UmengUpdateAgent.setUpdateCheckConfig(false);
		// 添加更新对话框监听, 主要是更新框消失后要执行的操作
		setUpdateDialogListener(context);

		// Only status 0 is handled; any other status is ignored without a message.
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			@Override
			public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
				switch (updateStatus) {
				case 0:
					// 有更新
					UmengUpdateAgent.showUpdateDialog(context, updateInfo);
					break;
				}
			}
		});

		UmengUpdateAgent.update(context);
	}

	/**
	 * 强制更新 非WIFI提示用户下载
	 *
	 */
	public static void umengForceUpdate(final Context context) {
		// 关闭增量更新
		UmengUpdateAgent.setDeltaUpdate(false);
		// 关闭更新配置检查
		UmengUpdateAgent.setUpdateCheckConfig(false);
		// 关闭自动更新检查框
		UmengUpdateAgent.setUpdateAutoPopup(false);

		// With the automatic popup off, this listener alone decides what the user sees for
		// statuses 0 to 3; other values do nothing.
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			@Override
			public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
				switch (updateStatus) {
				case 0:
					// 有更新
					UmengUpdateAgent.showUpdateDialog(context, updateInfo);
					break;
				case 1:
					// 没有更新
					Toast.makeText(context, "您当前使用的为最新版本", Toast.LENGTH_SHORT).show();
					break;
				case 2:
					// 没有wifi连接
					Toast.makeText(context, "没有wifi连接， 更新将可能将耗费您的流量", Toast.LENGTH_SHORT).show();
					break;
				case 3:
					// 超时
					Toast.makeText(context, "检查更新超时", Toast.LENGTH_SHORT).show();
					break;
				}
			}
		});

		UmengUpdateAgent.forceUpdate(context);

	}

	/**
	 * 设置更新对话框监听
	 */
	public static void setUpdateDialogListener(final Context context) {
		// The context must be an Activity, because button status 6 casts it and calls finish();
		// any other status is ignored.
		UmengUpdateAgent.setDialogListener(new UmengDialogButtonListener() {
			@Override
			public void onClick(int status) {
				switch (status) {
				case 6:
					// 关闭当前Activity
					((Activity) context).finish();
					break;
				}
			}
		});
	}

	/** The old screens' names: a check at start, and a check the user asks for. */
	public static void checkUpdate(Context context) {
		umengUpdateAgent(context);
	}

	public static void checkVersion(Context context) {
		umengForceUpdate(context);
	}
}
