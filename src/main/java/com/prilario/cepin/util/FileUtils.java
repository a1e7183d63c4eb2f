/*
 * File helpers for choosing and creating an image folder, deleting a file, and checking external
 * storage. The image folder is on external storage when it is mounted writable and otherwise under
 * the app cache directory.
 */
package com.prilario.cepin.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils {

	/**
	 * Get the image directory
	 */
	public static String getImageDir(Context context) {
		String dir = "";
		// 如果存在sdcard，那么就用/prilario/cepin/image/来作为保存图像的文件路径
		if (isSdCardMounted()) {
			dir = Environment.getExternalStorageDirectory().getPath();
			dir += "/prilario/cepin/image/";
		} else {
			// 如果没有sdcard，就用app的cache/路径来存储图片
			dir = context.getCacheDir().getPath();
			dir += "/image/";
		}

		// The returned path ends with a slash; the result of mkdirs is not checked.
		File dirFilem = new File(dir);
		if (dirFilem.exists() == false) {
			dirFilem.mkdirs();
		}

		return dir;
	}

	/**
	 * Delete file
	 */
	public static boolean deleteFile(String path) {
		// Returns false both when the file is missing and when the delete fails.
		File file = new File(path);
		if (file.exists()) {
			return file.delete();
		} else {
			return false;
		}
	}

	public static boolean isSdCardMounted() {
		boolean isMounted = false;
		String status = Environment.getExternalStorageState();

		// Only MEDIA_MOUNTED counts as usable; the other branches only log the state.
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			// 表明sd对象是可用的，是可读写的；
			isMounted = true;
		} else {
			if (status.equals(Environment.MEDIA_REMOVED)) {
				// 如果didicard不存在或者 还没有安装
				LogUtils.debug("DEBUG", "SD卡已经移除或不存在");
			} else if (status.equals(Environment.MEDIA_SHARED)) {
				// 表明sd对象是 存在的但是正在使用中
				LogUtils.debug("DEBUG", "SD卡正在使用中");
			} else if (status.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
				// 表示对象是存在并具有读权限，但不能写
				LogUtils.debug("DEBUG", "SD卡只能读，不能写");
			} else {
				LogUtils.debug("DEBUG", "SD卡已经移除或不存在");
			}
		}

		return isMounted;
	}
}
