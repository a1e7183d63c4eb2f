/*
 * Stores search keywords, each a content string and a time, in the keyword table through a
 * BaseDatabase opened at construction. Each operation acquires the shared connection and releases
 * it when done. getContentValues and get2Cursor convert between Keyword objects and those two
 * columns. exist(String) looks up a keyword by exact content. When delete is given a condition, it
 * removes only rows whose isDelete is not 1.
 */
package com.prilario.cepin.db.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.prilario.cepin.db.BaseDatabase;
import com.prilario.cepin.db.Database;
import com.prilario.cepin.db.dao.Dao;
import com.prilario.cepin.db.model.Keyword;

import java.util.ArrayList;
import java.util.List;

public class KeywordDaoImpl implements Dao<Keyword> {
	private Database dbHelper = null;

	public KeywordDaoImpl(Context context) {
		dbHelper = new BaseDatabase();
		dbHelper.open(context);
	}

	@Override
	public ArrayList<Keyword> find(String where, String[] whereArgs,
			String orderby, String limit) {
		Cursor cursor = null;
		ArrayList<Keyword> keywords = new ArrayList<Keyword>();
		try {
			SQLiteDatabase db = dbHelper.acquireDatabase();
			// The query always sorts by time, newest first, and returns at most 20 rows; the
			// orderby and limit arguments are not used.
			cursor = db.query("keyword", null, where, whereArgs, null, null, " time desc", " 20 ");
			while (cursor.moveToNext()) {
				Keyword keyword = get2Cursor(cursor);
				keywords.add(keyword);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			dbHelper.releaseDatabase();
		}
		return keywords;
	}

	@Override
	public Keyword find(String selection, String[] selectionArgs) {
		return null;
	}

	@Override
	public Keyword exist(String content) {

		return exist("content = ?", new String[] { content });
	}

	/**
	 * Keeps the last matching row, so with duplicates the final one in query order is returned. An
	 * exception or no match gives null.
	 */
	@Override
	public Keyword exist(String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.acquireDatabase();
		Cursor c = null;
		Keyword chat = null;
		try {
			if (db != null) {
				c = db.query("keyword", null, selection, selectionArgs, null,
						null, null);
				while (c.moveToNext()) {
					chat = get2Cursor(c);
				}
			}
		} catch (Exception e) {
		} finally {
			if (c != null)
				c.close();
			dbHelper.releaseDatabase();
		}
		return chat;
	}

	@Override
	public boolean insert(Keyword t) {
		boolean isSucceed = false;
		if (t != null) {
			SQLiteDatabase db = dbHelper.acquireDatabase();
			// SQLiteDatabase.insert returns the new row ID or -1, so only a positive ID counts as
			// success. A null keyword returns false.
			if (db.insert("keyword", null, getContentValues(t)) > 0) {
				isSucceed = true;
			} else {
				isSucceed = false;
			}
		}
		dbHelper.releaseDatabase();
		return isSucceed;
	}

	/**
	 * Inserts one at a time; the result is that of the last insert alone. An empty or null list
	 * gives false.
	 */
	@Override
	public boolean insert(List<Keyword> t) {
		boolean isSucceed = false;
		if (t != null) {
			for (Keyword chat : t) {
				isSucceed = insert(chat);
			}
		}
		return isSucceed;
	}

	@Override
	public boolean replace(Keyword t) {
		return false;
	}

	@Override
	public boolean replace(List<Keyword> t) {
		return false;
	}

	@Override
	public boolean delete(String where, String[] whereArgs) {
		SQLiteDatabase db = dbHelper.acquireDatabase();
		boolean isSucceed = false;
		// A non-empty condition is wrapped so rows flagged isDelete = 1 remain: content = ?
		// becomes (content = ?) and isDelete != 1. An empty or null condition is passed unchanged
		// and deletes every row.
		if (db.delete("keyword",
				!TextUtils.isEmpty(where) ? "(" + where
						+ ") and isDelete != 1" : where, whereArgs) > 0) {
			isSucceed = true;
		} else {
			isSucceed = false;
		}
		dbHelper.releaseDatabase();
		return isSucceed;
	}

	@Override
	public boolean deleteAll() {
		// Passes a null condition, so the isDelete guard is not added.
		return delete(null, null);
	}

	@Override
	public boolean update(Keyword t, String whereClause, String[] whereArgs) {
		SQLiteDatabase db = null;
		boolean isSucceed = false;
		try {
			db = dbHelper.acquireDatabase();

			int result = db.update("keyword", getContentValues(t), whereClause,
					whereArgs);
			if (result > 0) {
				isSucceed = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dbHelper.releaseDatabase();
		}
		return isSucceed;
	}

	@Override
	public int count(String where, String[] whereArgs) {
		return 0;
	}

	/**
	 * Returns null for a null item; only content and time are written.
	 */
	private ContentValues getContentValues(Keyword item) {
		ContentValues values = null;
		if (item != null) {
			values = new ContentValues();
			values.put("content", item.getContent());
			values.put("time", item.getTime());
		}
		return values;
	}

	private Keyword get2Cursor(Cursor c) {
		Keyword keyword = new Keyword();
		keyword.setContent(c.getString(c.getColumnIndex("content")));
		keyword.setTime(c.getString(c.getColumnIndex("time")));

		return keyword;
	}
}
