/*
 * Keeps dynamics in a private SQLite database on the device. Every call opens the database,
 * creates the table if it is missing, does its work and closes it again, so no connection is held
 * between calls and no call order is needed. save writes one row, replacing any row with the same
 * key, and getDynamics reads back every row of one sign and user as Dynamic objects.
 */
package com.prilario.cepin.db.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.prilario.cepin.model.Dynamic;

import java.util.ArrayList;
import java.util.List;

/**
 * The dynamics kept on the device (letters of a company, chat messages of a recruiter), one row
 * per unique sign, user and time, in a table made at first use.
 */
public class DynamicDao {
	private static final String DB_NAME = "dynamic.db";
	private final Context context;

	public DynamicDao(Context context) {
		// Uses the application context so the DAO does not hold on to an activity, and falls back
		// to the given context when that is null.
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	private SQLiteDatabase open() {
		SQLiteDatabase db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
		// Runs on every open; IF NOT EXISTS makes it a no-op once the table exists. The
		// three-column primary key lets one sign and user hold many rows, one per createDate.
		db.execSQL("CREATE TABLE IF NOT EXISTS dynamic (uniqueSign TEXT, userId TEXT, title TEXT, message TEXT, createDate TEXT, count INTEGER, type INTEGER, logo TEXT, isCanDel INTEGER, PRIMARY KEY (uniqueSign, userId, createDate))");
		return db;
	}

	/** Stores the dynamic, replacing the one of the same unique sign, user and time. */
	public void save(Dynamic dynamic) {
		SQLiteDatabase db = open();
		try {
			ContentValues values = new ContentValues();
			values.put("uniqueSign", dynamic.getUniqueSign());
			values.put("userId", dynamic.getUserId());
			values.put("title", dynamic.getTitle());
			values.put("message", dynamic.getMessage());
			values.put("createDate", dynamic.getCreateDate());
			values.put("count", dynamic.getCount());
			values.put("type", dynamic.getType());
			values.put("logo", dynamic.getLogo());
			// Stored as 0 or 1; getDynamics reads it back as true only for 1.
			values.put("isCanDel", dynamic.isCanDel() ? 1 : 0);
			// CONFLICT_REPLACE deletes the row with the same key before inserting, so saving the
			// same dynamic twice leaves one row.
			db.insertWithOnConflict("dynamic", null, values, SQLiteDatabase.CONFLICT_REPLACE);
		} finally {
			db.close();
		}
	}

	public List<Dynamic> getDynamics(String uniqueSign, String userId) {
		List<Dynamic> dynamics = new ArrayList<Dynamic>();
		SQLiteDatabase db = open();
		try {
			Cursor cursor = db.rawQuery("SELECT uniqueSign, userId, title, message, createDate, count, type, logo, isCanDel FROM dynamic WHERE uniqueSign = ? AND userId = ? ORDER BY createDate DESC",
					new String[] { uniqueSign == null ? "" : uniqueSign, userId == null ? "" : userId });
			while (cursor.moveToNext()) {
				Dynamic dynamic = new Dynamic();
				dynamic.setUniqueSign(cursor.getString(0));
				dynamic.setUserId(cursor.getString(1));
				dynamic.setTitle(cursor.getString(2));
				dynamic.setMessage(cursor.getString(3));
				dynamic.setCreateDate(cursor.getString(4));
				dynamic.setCount(cursor.getInt(5));
				dynamic.setType(cursor.getInt(6));
				dynamic.setLogo(cursor.getString(7));
				dynamic.setCanDel(cursor.getInt(8) == 1);
				dynamics.add(dynamic);
			}
			cursor.close();
		} finally {
			db.close();
		}
		// Returns an empty list, never null, when no row matches.
		return dynamics;
	}
}
