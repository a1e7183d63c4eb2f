/*
 * Reads and writes single values in the private SharedPreferences file named by PrefKeys.APP_INFO,
 * fetching it on each call. A null Context is tolerated everywhere: writers do nothing and readers
 * return the given default. Writers use commit(), which blocks until the value is on disk.
 * getBoolean and getString only forward to getBoolean2 and getString2.
 */
package com.prilario.cepin.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {
    public static void putString(Context c, String key, String value) {
        if (c == null)
            return;
        SharedPreferences prefs = c.getSharedPreferences(PrefKeys.APP_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // A null value removes the key, as remove() does.
        editor.putString(key, value);
        editor.commit();
    }

    public static void putBoolean(Context c, String key, boolean value) {
        if (c == null)
            return;
        SharedPreferences prefs = c.getSharedPreferences(PrefKeys.APP_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getBoolean2(Context c, String key, boolean defaultValue) {
        if (c != null) {
            SharedPreferences prefs = c.getSharedPreferences(PrefKeys.APP_INFO, Context.MODE_PRIVATE);
            // If the key holds another type, getBoolean throws ClassCastException instead of
            // returning the default.
            return prefs.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    public static boolean getBoolean(Context c, String key, boolean defaultValue) {
        return getBoolean2(c, key, defaultValue);
    }

    public static String getString(Context c, String theKey, String defaultValue) {
        return getString2(c, theKey, defaultValue);
    }

    public static String getString2(Context c, String theKey, String defaultValue) {
        if (c != null) {
            SharedPreferences prefs = c.getSharedPreferences(PrefKeys.APP_INFO, Context.MODE_PRIVATE);
            // Same type rule: a non-string value under theKey throws ClassCastException.
            return prefs.getString(theKey, defaultValue);
        }
        return defaultValue;
    }

    public static int getInt2(Context c, String theKey, int defaultValue) {
        if (c != null) {
            SharedPreferences prefs = c.getSharedPreferences(PrefKeys.APP_INFO, Context.MODE_PRIVATE);
            return prefs.getInt(theKey, defaultValue);
        }
        return defaultValue;
    }

    public static void putInt(Context c, String theKey, int theValue) {
        if (c != null) {
            SharedPreferences prefs = c.getSharedPreferences(PrefKeys.APP_INFO, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(theKey, theValue);
            editor.commit();
        }
    }

    public static void remove(Context c, String theKey) {
        if (c != null) {
            SharedPreferences prefs = c.getSharedPreferences(PrefKeys.APP_INFO, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // Removing an absent key still commits but changes nothing.
            editor.remove(theKey);
            editor.commit();
        }
    }
}
