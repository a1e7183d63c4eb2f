/*
 * Stores and reads PostHistory rows whose only mapped column is PostID, through a SqliteHelper
 * built and initialised in the constructor. Writes go through toValues and reads through
 * fromCursor, so PostID is the single field that makes the round trip. Each method that queries or
 * writes gets the database from the helper and calls dbHelper.close() when done, so each call
 * opens and closes on its own. insertIfAbsent chains a lookup and an insert as two such cycles.
 * The generic BaseDao methods cast their Object argument to PostHistory and pass it to the typed
 * methods.
 */
package com.prilario.cepin.db.dao2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.prilario.cepin.db.BaseDatabase;
import com.prilario.cepin.db.SqliteHelper;
import com.prilario.cepin.db.dao.BaseDao;
import com.prilario.cepin.db.model.PostHistory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PostHistoryDao implements BaseDao {

	/**
	 * Shared by every method that touches the database; each of them calls close() on it before
	 * returning.
	 */
	private SqliteHelper dbHelper = null;

	public PostHistoryDao(Context context) {
		// init(context) must run before any getDatabase call made by the other methods.
		this.dbHelper = new BaseDatabase();
		this.dbHelper.init(context);

	}

	@Override
	public ArrayList<PostHistory> findAll(String whereClause, String[] whereArgs, String orderBy, String limit) {
		ArrayList<PostHistory> listPostHistory = new ArrayList<PostHistory>();
		Cursor cursor = null;
		try {
			SQLiteDatabase db = dbHelper.getDatabase();
			// Null columns selects all columns. orderBy and limit go straight into the SQL: a
			// limit of "10" caps the result at ten rows, and null leaves it open.
			cursor = db.query("PostHistory", null, whereClause, whereArgs, null, null, orderBy, limit);
			while (cursor.moveToNext()) {
				PostHistory postHistory = fromCursor(cursor);
				listPostHistory.add(postHistory);
			}
		} catch (Exception e) {
			// On any failure the rows read before it stay in the list, so the caller gets a
			// partial or empty list rather than an exception.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbHelper.close();
		}
		return listPostHistory;
	}

	public PostHistory findByPostId(String postId) {
		// For postId "42" this queries PostID = ? with "42" bound as an argument, so the value
		// needs no quoting.
		return findWhere("PostID = ?", new String[] { postId });
	}

	public PostHistory findWhere(String whereClause, String[] whereArgs) {
		Cursor cursor = null;
		PostHistory postHistory = null;

		SQLiteDatabase db = dbHelper.getDatabase();
		if (db != null) {
			try {
				cursor = db.query("PostHistory", null, whereClause, whereArgs, null, null, null);
				while (cursor.moveToNext()) {
					// Each row overwrites postHistory, so when several rows share a PostID the
					// last one read is returned; no match leaves it null.
					postHistory = fromCursor(cursor);
				}
			} catch (Exception e) {
				// errors are ignored; whatever was read so far is returned
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				dbHelper.close();
			}
		} else {
			// The helper is closed on this branch too, matching the finally block above.
			dbHelper.close();
		}
		return postHistory;
	}

	public boolean existsByPostId(String postId) {
		// Runs a full findWhere, which closes the helper before this returns.
		if (findByPostId(postId) != null) {
			return true;
		}
		return false;
	}

	public boolean insertOne(PostHistory postHistory) {
		boolean success = false;
		// A null argument skips the insert but still closes the helper and returns false.
		if (postHistory != null) {
			SQLiteDatabase db = dbHelper.getDatabase();
			ContentValues contentValues = toValues(postHistory);
			long row = db.insert("PostHistory", null, contentValues);
			// SQLiteDatabase.insert returns -1 when the row is not written, so a positive row id
			// means success.
			if (row > 0) {
				success = true;
			}
		}
		dbHelper.close();
		return success;
	}

	@Override
	public boolean insertAll(List list) {
		boolean success = false;
		if (list != null) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				PostHistory postHistory = (PostHistory) it.next();
				// success is overwritten on every pass, so only the last insertOne result is
				// returned, and an empty or null list gives false. Each item opens and closes the
				// helper on its own, with no transaction around the loop.
				success = insertOne(postHistory);
			}
		}
		return success;
	}

	public boolean insertIfAbsent(PostHistory postHistory) {
		boolean absent = false;
		// postHistory must not be null because getPostID is called first. The check and the insert
		// are two separate helper cycles. The return value reports that the row was absent, not
		// whether insertOne succeeded.
		if (existsByPostId(postHistory.getPostID()) == false) {
			absent = true;
			insertOne(postHistory);
		}

		return absent;
	}

	@Override
	public boolean deleteList(List list) {
		return false;
	}

	@Override
	public boolean deleteWhere(String selection, String[] selectionArgs) {
		boolean success = false;
		SQLiteDatabase db = dbHelper.getDatabase();
		// Returns true only when at least one row was removed. Exceptions from delete are not
		// caught here and reach the caller.
		int row = db.delete("PostHistory", selection, selectionArgs);
		if (row > 0) {
			success = true;
		}
		dbHelper.close();
		return success;
	}

	@Override
	public boolean deleteAll() {
		// A null selection makes SQLiteDatabase.delete remove every row; an already empty table
		// returns false.
		return deleteWhere(null, null);
	}

	public boolean updateWhere(PostHistory postHistory, String whereClause, String[] whereArgs) {
		boolean success = false;
		try {
			SQLiteDatabase db = dbHelper.getDatabase();
			// Only PostID is written, so every matched row has its PostID rewritten to this
			// object's value.
			ContentValues values = toValues(postHistory);
			int row = db.update("PostHistory", values, whereClause, whereArgs);
			if (row > 0) {
				success = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dbHelper.close();
		}
		return success;
	}

	@Override
	public int count(String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public Object findFirst(String selection) {
		// The argument is used as a PostID value, not as a where clause.
		return findByPostId(selection);
	}

	@Override
	public Object findFirstWhere(String selection, String[] selectionArgs) {
		return findOrNull(selection, selectionArgs);
	}

	@Override
	public boolean save(Object object) {
		return insertOne((PostHistory) object);
	}

	@Override
	public boolean update(Object object, String whereClause, String[] whereArgs) {
		return updateWhere((PostHistory) object, whereClause, whereArgs);
	}

	@Override
	public Object findUnique(String selection, String[] selectionArgs) {
		return findWhere(selection, selectionArgs);
	}

	@Override
	public boolean saveIfAbsent(Object object) {
		return insertIfAbsent((PostHistory) object);
	}

	@Override
	public boolean insert2(Object object) {
		return save(object);
	}

	@Override
	public boolean update2(Object object, String whereClause, String[] whereArgs) {
		return update(object, whereClause, whereArgs);
	}

	@Override
	public boolean delete2(Object object) {
		return false;
	}

	public PostHistory findOrNull(String selection, String[] selectionArgs) {

		return null;
	}

	private ContentValues toValues(PostHistory postHistory) {
		ContentValues values = null;
		if (postHistory != null) {
			values = new ContentValues();
			// PostID is the only column written, and fromCursor reads back only that same column.
			values.put("PostID", postHistory.getPostID());
		}
		return values;
	}

	private PostHistory fromCursor(Cursor cursor) {
		PostHistory postHistory = new PostHistory();
		int postID = cursor.getColumnIndex("PostID");
		postHistory.setPostID(cursor.getString(postID));

		return postHistory;
	}

}
