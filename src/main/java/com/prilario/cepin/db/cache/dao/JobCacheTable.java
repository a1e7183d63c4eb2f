/*
 * Clears the response cache through CacheStore for the context given at construction; this is the
 * same call CacheDbHelper and ChatCacheTable make.
 */
package com.prilario.cepin.db.cache.dao;

import android.content.Context;

import com.prilario.cepin.volley.cache.CacheStore;

/**
 * Cached position responses; they live in the response cache (volley.cache.CacheStore), which clear() empties.
 */
public class JobCacheTable {
	private final Context context;

	public JobCacheTable(Context context) {
		this.context = context;
	}

	/**
	 * Returns true without checking the outcome.
	 */
	public boolean clear() {
		CacheStore.getInstance(context).clear();
		return true;
	}
}
