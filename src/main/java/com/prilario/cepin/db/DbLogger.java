/*
 * Writes one debug line per DAO operation under a fixed tag, giving the table, a method label and
 * the result; the two overloads differ only in the result's type.
 */
package com.prilario.cepin.db;

import com.prilario.cepin.util.LogUtils;

public class DbLogger {
	private final static String TAG = "<DatabaseDebug>";
	public static void logResult(String tableName, String method, String result) {
		LogUtils.debug(TAG, "[Table : [ " + tableName + " ] ,Method :[ " + method + " ] , Result :[ " + result + " ]]");
	}

	public static void logResult(String tableName, String method, boolean result) {
		LogUtils.debug(TAG, "[Table : [ " + tableName + " ] ,Method :[ " + method + " ] , Result :[ " + result + " ]]");
	}
}
