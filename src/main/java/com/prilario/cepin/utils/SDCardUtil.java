/*
 * Picks a directory for images and reports storage state. getImagePath uses a folder under
 * external storage when isCardExist reports it mounted, and otherwise the app cache dir, creating
 * the folder on first use. delete removes a single file path.
 */
package com.prilario.cepin.utils;

import android.content.Context;
import android.os.Environment;

import com.prilario.cepin.util.LogUtils;

import java.io.File;

public class SDCardUtil {
	/**
	 * Prilario/cepin/image文件夹下
	 * @param con
	 * @return
	 */
	public static String getImagePath(Context con) {
		String path = null;
		// Only a mounted, writable card takes this branch; a read-only mount falls back to the
		// cache dir.
		if (isCardExist()) {
			// 创建文件夹时需要指定一个根目录，getExternalStorageDirectory()获取到的就是SDCard的根目录
			path = Environment.getExternalStorageDirectory().getPath();
			path += "/prilario/cepin/image/";
		} else {
			path = con.getCacheDir().getPath();
			path += "/image/";
		}
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
		// The returned string always ends with a slash, so callers can append a file name
		// directly.
		return path;
	}

	/**
	 * 删除文件
	 * @param path 文件路径
	 */
	public static boolean delete(String path) {
		boolean b = false;
		File file = new File(path);
		// A missing path returns false without trying to delete, the same result as a failed
		// delete.
		if (file.exists()) {
			b = file.delete();
		}
		return b;
	}

	/**
	 * 判断sdcard是否存在
	 * @return
	 */
	public static boolean isCardExist() {
		boolean flag = false;
		String state = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED yields true; every other state is just logged and gives false.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			flag = true;
		} else if (state.equals(Environment.MEDIA_REMOVED)) {
			LogUtils.d("DEBUG", "SD卡已经移除或不存在");
		} else if (state.equals(Environment.MEDIA_SHARED)) {
			LogUtils.d("DEBUG", "SD卡正在使用中");
		} else if (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
			LogUtils.d("DEBUG", "SD卡只能读，不能写");
		} else {
			LogUtils.d("DEBUG", "SD卡已经移除或不存在");
		}
		return flag;
	}
}
