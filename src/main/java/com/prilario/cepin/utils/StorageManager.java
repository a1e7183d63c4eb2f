/*
 * A singleton that gives the image folder under external storage, creating it when missing.
 */
package com.prilario.cepin.utils;

import android.os.Environment;

import java.io.File;

/**
 * Where the old screens keep their files: the image folder on the external storage.
 */
public class StorageManager {
	private static final StorageManager instance = new StorageManager();

	public static StorageManager getInstance() {
		return instance;
	}

	/** The image folder, made when missing; the path ends with a slash. */
	public String getImagePath() {
		// Built from the external storage root on each call.
		String dir = Environment.getExternalStorageDirectory().getPath() + "/prilario/cepin/image/";
		// The path is returned whether or not the folders could be made.
		new File(dir).mkdirs();
		return dir;
	}
}
