/*
 * Clears the whole response cache through CacheStore, using the context given at construction.
 */
package com.prilario.cepin.db.cache.dao;

import android.content.Context;

import com.prilario.cepin.volley.cache.CacheStore;

/**
 * The response cache (volley.cache.CacheStore): clear() forgets every cached response.
 */
public class CacheDbHelper {
	private final Context context;

	public CacheDbHelper(Context context) {
		this.context = context;
	}

	/**
	 * Always returns true; the outcome of clear() is not checked.
	 */
	public boolean clear() {
		CacheStore.getInstance(context).clear();
		return true;
	}
}
