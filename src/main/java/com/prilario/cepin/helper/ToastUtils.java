/*
 * Every method ends in show(Context, CharSequence) with Toast.LENGTH_SHORT; showText, showRes and
 * showTextRes are plain aliases of the two show overloads.
 */
package com.prilario.cepin.helper;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts from a text or a string resource.
 */
public class ToastUtils {

	public static void show(Context context, CharSequence text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The resource is resolved through the given context before delegating.
	 */
	public static void show(Context context, int resId) {
		show(context, context.getString(resId));
	}

	public static void showText(Context context, CharSequence text) {
		show(context, text);
	}

	public static void showRes(Context context, int resId) {
		show(context, resId);
	}

	public static void showTextRes(Context context, int resId) {
		show(context, resId);
	}
}
