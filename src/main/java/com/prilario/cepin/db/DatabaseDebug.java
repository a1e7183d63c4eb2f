/*
 * Writes one debug line under a fixed tag that names the table, the operation and its result,
 * taking the result as either text or a boolean.
 */
package com.prilario.cepin.db;

import com.prilario.cepin.util.LogUtils;

public class DatabaseDebug {

	private static final String TAG = "<DatabaseDebug>";

	public static void debug(String methodTag, String methodOper,
			String respons) {
		LogUtils.d(TAG, "[Table : [ " + methodTag + " ] ,Method :[ "
				+ methodOper + " ] , Result :[ " + respons + " ]]");
	}

	public static void debug(String methodTag, String methodOper,
			boolean respons) {
		LogUtils.d(TAG, "[Table : [ " + methodTag + " ] ,Method :[ "
				+ methodOper + " ] , Result :[ " + respons + " ]]");
	}
}
