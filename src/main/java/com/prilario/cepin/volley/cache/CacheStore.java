/*
 * Process-wide cache lookup by url and user: every read method ends in get, which joins the url
 * and a user id into one "url|userId" key for a single shared map and always returns a list, never
 * null.
 */
package com.prilario.cepin.volley.cache;

import android.content.Context;

import com.prilario.cepin.session.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Cached response bodies by url and user. Nothing in the app writes it, so reads give an empty list.
 */
public class CacheStore {
	private static CacheStore instance;
	private HashMap<String, ArrayList<String>> responses = new HashMap<String, ArrayList<String>>();

	/**
	 * Creates the single instance on first use; synchronized so two threads cannot both see null
	 * and build two stores.
	 */
	public static synchronized CacheStore getInstance(Context context) {
		if (instance == null) {
			instance = new CacheStore();
		}
		return instance;
	}

	public ArrayList<String> get(String url, Object key) {
		// A UserInfo key contributes its user id; any other key is turned into text with
		// String.valueOf, so a null key becomes "null".
		String userId = key instanceof UserInfo ? ((UserInfo) key).getUserId() : String.valueOf(key);
		ArrayList<String> list = responses.get(url + "|" + userId);
		// A miss yields a new empty list, so callers can iterate the result without a null check.
		return list == null ? new ArrayList<String>() : list;
	}

	public ArrayList<String> getCache(String url, Object key) {
		return get(url, key);
	}

	public ArrayList<String> getCachedResponses(String url, Object key) {
		return get(url, key);
	}

	public ArrayList<String> readCache(String url, Object key) {
		return get(url, key);
	}

	/** Forgets every cached response. */
	public void clear() {
		responses.clear();
	}
}
