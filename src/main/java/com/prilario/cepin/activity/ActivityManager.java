/*
 * Keeps a process-wide static registry of activities so that any screen can find or finish others
 * by simple class name. Activities enter through addActivity. Only closeOthersExcept removes
 * entries, so the other methods skip entries that are already finishing.
 */
package com.prilario.cepin.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityManager {
	/**
	 * Shared registry in the order activities were added; finished activities can remain in it,
	 * which is why each reader checks isFinishing.
	 */
	public static List<Activity> list = new ArrayList<Activity>();

	public static void addActivity(Activity activity) {
		if (activity != null) {
			list.add(activity);
		}
	}

	// 关闭所有页面
	public static void closeAll() {
		for (Activity activity : list) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	// 获取指定Activity对象
	public static Activity getActivity(String activityName) {
		// Walks backwards so that the most recently added activity with that simple name is
		// returned; returns null when none matches.
		for (int i = list.size() - 1; i >= 0; i--) {
			Activity activity = list.get(i);
			String name = activity.getClass().getSimpleName();
			boolean equals = name.equals(activityName);
			if (equals) {
				return activity;
			}
		}
		return null;
	}

	// 关闭指定Activity
	public static void close(String activityName) {
		for (Activity activity : list) {
			String name = activity.getClass().getSimpleName();
			boolean equals = activityName.equals(name);
			if (!activity.isFinishing() && equals) {
				activity.finish();
			}
		}
	}
	
	
	// 除了指定Activity以外全部关闭
	public static void closeOthersExcept(String activityName) {
		// An explicit iterator lets entries be removed during the loop; calling list.remove inside
		// a for-each loop would throw ConcurrentModificationException.
		Iterator<Activity> iterator = list.iterator();
		while (iterator.hasNext()) {
			Activity activity = iterator.next();
			String name = activity.getClass().getSimpleName();
			boolean equals = activityName.equals(name);
			if (!activity.isFinishing() && !equals) {
				iterator.remove();// 移除
				activity.finish();
			}
		}
	}
	
	// 获取当前还存活的Activity数量
	public static int getActivityCount(){
		int count = 0;
		for (Activity activity : list) {
			if(!activity.isFinishing()){
				count +=1;
			}
		}
		return count;
	}
}
