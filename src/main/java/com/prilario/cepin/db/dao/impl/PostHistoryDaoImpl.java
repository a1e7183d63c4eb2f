/*
 * Records post IDs in the PostHistory table through a BaseDatabase opened at construction, so
 * callers can ask whether a post is already stored. Each operation acquires the shared connection
 * and releases it when done. getContentValues and get2Cursor convert between PostHistory objects
 * and the single PostID column. replace builds on isExist and insert, so it acquires and releases
 * the connection twice.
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
import com.prilario.cepin.db.model.PostHistory;

import java.util.ArrayList;
import java.util.List;

public class PostHistoryDaoImpl implements Dao<PostHistory> {
	private Database dbHelper = null;

	public PostHistoryDaoImpl(Context context) {
		dbHelper = new BaseDatabase();
		dbHelper.open(context);
	}

	@Override
	public ArrayList<PostHistory> find(String where, String[] whereArgs,
			String orderby, String limit) {
		Cursor cursor = null;
		ArrayList<PostHistory> postsHistory = new ArrayList<PostHistory>();
		try {
			SQLiteDatabase db = dbHelper.acquireDatabase();
			// where, whereArgs, orderby and limit reach the query unchanged; an error leaves the
			// list empty.
			cursor = db.query("PostHistory", null, where, whereArgs, null,
					null, orderby, limit);
			while (cursor.moveToNext()) {
				PostHistory postHistory = get2Cursor(cursor);
				postsHistory.add(postHistory);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			dbHelper.releaseDatabase();
		}
		return postsHistory;
	}

	@Override
	public PostHistory find(String selection, String[] selectionArgs) {
		return null;
	}

	@Override
	public PostHistory exist(String postID) {
		return exist("PostID = ?", new String[] { postID });
	}

	/**
	 * Returns the last matching row, or null when none matches or the query throws; isExist relies
	 * on that null.
	 */
	@Override
	public PostHistory exist(String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.acquireDatabase();
		Cursor c = null;
		PostHistory postHistory = null;
		try {
			if (db != null) {
				c = db.query("PostHistory", null, selection, selectionArgs,
						null, null, null);
				while (c.moveToNext()) {
					postHistory = get2Cursor(c);
				}
			}
		} catch (Exception e) {
		} finally {
			if (c != null)
				c.close();
			dbHelper.releaseDatabase();
		}
		return postHistory;
	}

	public boolean isExist(String postID) {
		return exist(postID) != null;
	}

	@Override
	public boolean insert(PostHistory t) {
		boolean isSucceed = false;
		if (t != null) {
			SQLiteDatabase db = dbHelper.acquireDatabase();
			// Success only when insert returns a positive row ID; a null item returns false.
			if (db.insert("PostHistory", null, getContentValues(t)) > 0) {
				isSucceed = true;
			} else {
				isSucceed = false;
			}
		}
		dbHelper.releaseDatabase();
		return isSucceed;
	}

	/**
	 * The result is that of the last insert alone; an empty or null list gives false.
	 */
	@Override
	public boolean insert(List<PostHistory> t) {
		boolean isSucceed = false;
		if (t != null) {
			for (PostHistory chat : t) {
				isSucceed = insert(chat);
			}
		}
		return isSucceed;
	}

	/**
	 * Inserts only when no row with the same PostID exists, so each post is recorded once. true
	 * means insert was called, whatever it returned. An existing ID gives false and writes
	 * nothing.
	 */
	@Override
	public boolean replace(PostHistory t) {
		boolean isSucceed = false;
		if (!isExist(t.getPostID())) {
			insert(t);
			isSucceed = true;
		}
		return isSucceed;
	}

	@Override
	public boolean replace(List<PostHistory> t) {
		return false;
	}

	@Override
	public boolean update(PostHistory t, String whereClause, String[] whereArgs) {
		SQLiteDatabase db = null;
		boolean isSucceed = false;
		try {
			db = dbHelper.acquireDatabase();

			// getContentValues holds only PostID, so an update can change nothing else. The method
			// returns true only when at least one row matched.
			int result = db.update("PostHistory", getContentValues(t),
					whereClause, whereArgs);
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

	/**
	 * A null or empty condition deletes every row, and the method returns false when nothing was
	 * deleted. Exceptions propagate, but the finally block still releases the connection.
	 */
	@Override
	public boolean delete(String where, String[] whereArgs) {
		SQLiteDatabase db = dbHelper.acquireDatabase();
		boolean isSucceed = false;
		try {
			if (db.delete("PostHistory", where, whereArgs) > 0) {
				isSucceed = true;
			} else {
				isSucceed = false;
			}
		} finally {
			dbHelper.releaseDatabase();
		}
		return isSucceed;
	}

	@Override
	public boolean deleteAll() {
		return delete(null, null);
	}

	@Override
	public int count(String where, String[] whereArgs) {
		return 0;
	}

	/**
	 * Returns null for a null item; PostID is the only column written.
	 */
	private ContentValues getContentValues(PostHistory item) {
		ContentValues values = null;
		if (item != null) {
			values = new ContentValues();
			values.put("PostID", item.getPostID());
		}
		return values;
	}

	private PostHistory get2Cursor(Cursor c) {
		PostHistory postHistory = new PostHistory();
		postHistory.setPostID(c.getString(c.getColumnIndex("PostID")));

		return postHistory;
	}
}
