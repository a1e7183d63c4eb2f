/*
 * Writes one object with Java serialization to a file named key in the app's files folder. Any
 * IOException is swallowed.
 */
package com.prilario.cepin.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * 把可序列化的对象保存到应用的文件目录，文件名为key
 */
public class StoreUtils {

	public static void saveObject(Context context, String key, Object object) {
		// try-with-resources closes the stream, and so the file, on success and failure alike. An
		// existing file with the same key is overwritten.
		try (ObjectOutputStream out = new ObjectOutputStream(
				new FileOutputStream(new File(context.getFilesDir(), key)))) {
			// A non-serializable object throws NotSerializableException, an IOException, so it
			// ends in the catch below.
			out.writeObject(object);
		} catch (IOException e) {
			// 保存失败时不影响登录流程
		}
	}
}
