/*
 * Keeps a static list of activities in push order, with the newest last, and offers lookup and
 * bulk finishing by simple class name. Within this class only finishExcept and removeCurrent take
 * entries out, so finished activities can stay listed. The other methods therefore skip entries
 * whose isFinishing() is true.
 */
package com.prilario.cepin.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @description Activity栈
 */
public class ActivityStack {
	/** 栈 */
	public static List<Activity> activities = new ArrayList<Activity>();

	/**
	 * 添加Activity到栈
	 */
	public static void push(Activity activity) {
		// Null is ignored. Duplicates are not checked, so pushing the same activity twice adds two
		// entries.
		if (activity != null) {
			activities.add(activity);
		}
	}

	/**
	 * 终止所有运行中的Activity
	 */
	public static void finishAll() {
		for (Activity activity : activities) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	/**
	 * 查找指定类名的Activity，如果有多个，则返回栈顶那个
	 * 
	 * @param activityName
	 * @return
	 */
	public static Activity findByName(String activityName) {
		Activity currentActivity = null;
		// Scans from the end so the most recently pushed match wins, even if it is already
		// finishing. Returns null when there is no match.
		for (int i = activities.size() - 1; i >= 0; i--) {
			currentActivity = activities.get(i);
			if (currentActivity.getClass().getSimpleName().equals(activityName)) {
				return currentActivity;
			}
		}
		return null;
	}

	/**
	 * 指定名称的Activity,结束之
	 * 
	 * @param activityName
	 */
	public static void finishByName(String activityName) {
		for (Activity activity : activities) {
			// activityName must be non-null because its equals is called. It is compared with
			// getSimpleName(), so it carries no package.
			boolean matches = activityName.equals(activity.getClass().getSimpleName());
			if (activity.isFinishing() || !matches) {
				continue;
			}
			activity.finish();
		}
	}

	/**
	 * 指定名称的Activity以外，其他都finish掉
	 * 
	 * @param activityName
	 */
	public static void finishExcept(String activityName) {
		// An Iterator is used so entries can be removed during the loop without a
		// ConcurrentModificationException. Matching and already-finishing entries stay in the
		// list.
		Iterator<Activity> iterator = activities.iterator();
		while (iterator.hasNext()) {
			Activity activity = iterator.next();
			boolean matches = activityName.equals(activity.getClass().getSimpleName());
			if (activity.isFinishing() || matches) {
				continue;
			}
			iterator.remove();
			activity.finish();
		}
	}

	/**
	 * 统计当前还在运行的Activity数量
	 * 
	 * @return 当前还在运行的Activity数量
	 */
	public static int countRunning() {
		int count = 0;
		for (Activity activity : activities) {
			if (!activity.isFinishing()) {
				count++;
			}
		}

		return count;
	}
	
	/**
	 * 得到最上面的Activity
	 * @return
	 */
	public static Activity getTopActivity(){
		Activity currentActivity = null;
		// Returns the newest activity that is not finishing, or null when the list is empty or
		// every entry is finishing.
		for (int i = activities.size() - 1; i >= 0; i--) {
			if(!activities.get(i).isFinishing()){
				currentActivity = activities.get(i);
				break;
			}
		}
		return currentActivity;
	}

	/**
	 * 关闭并移除栈顶的Activity
	 */
	public static void removeCurrent() {
		// An empty list is a no-op. The last entry is removed even if it is already finishing, and
		// finish() is called only when it is not.
		if (!activities.isEmpty()) {
			Activity activity = activities.remove(activities.size() - 1);
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
