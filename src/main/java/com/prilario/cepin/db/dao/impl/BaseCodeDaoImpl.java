/*
 * Reads and writes BaseCode rows in the BaseCode table through a BaseDatabase opened at
 * construction. Most operations acquire the shared connection and release it in a finally block,
 * so the reference count returns to where it started. traverse maps a cursor row to a BaseCode,
 * and excute maps a BaseCode to column values; both use the same seven columns. Failures are
 * printed and reported as an empty list, null or false. Several interface methods return fixed
 * values without touching the database.
 */
package com.prilario.cepin.db.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.prilario.cepin.db.BaseDatabase;
import com.prilario.cepin.db.Database;
import com.prilario.cepin.db.DatabaseDebug;
import com.prilario.cepin.db.dao.Dao;
import com.prilario.cepin.db.model.BaseCode;

import java.util.ArrayList;
import java.util.List;

public class BaseCodeDaoImpl implements Dao<BaseCode> {

	Database dbHelper = null;

	public BaseCodeDaoImpl(Context context) {
		dbHelper = new BaseDatabase();
		dbHelper.open(context);
	}

	/**
	 * Passes where, whereArgs, orderby and limit straight to the query. It returns an empty list
	 * when nothing matches or the query throws.
	 */
	@Override
	public ArrayList<BaseCode> find(String where, String[] whereArgs,
			String orderby, String limit) {
		ArrayList<BaseCode> list = new ArrayList<BaseCode>();
		Cursor cursor = null;
		int count = 0;
		try {
			SQLiteDatabase db = dbHelper.acquireDatabase();
			cursor = db.query("BaseCode", null, where, whereArgs, null, null,
					orderby, limit);
			while (cursor.moveToNext()) {
				BaseCode baseCode = new BaseCode();
				traverse(baseCode, cursor);
				list.add(baseCode);
				count++;
			}
			// count equals the list size and is logged for debugging.
			DatabaseDebug.debug("BaseCode", "FIND", "successed object count : "
					+ count);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbHelper.releaseDatabase();
		}
		return list;
	}

	/**
	 * Returns only the first matching row, or null when none matches or an error occurs.
	 */
	@Override
	public BaseCode find(String selection, String[] selectionArgs) {
		Cursor cursor = null;
		try {
			SQLiteDatabase db = dbHelper.acquireDatabase();
			cursor = db.query("BaseCode", null, selection, selectionArgs, null,
					null, null, null);
			if (cursor.moveToNext()) {
				BaseCode baseCode = new BaseCode();
				traverse(baseCode, cursor);
				return baseCode;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbHelper.releaseDatabase();
		}
		return null;
	}

	@Override
	public BaseCode exist(String id) {
		return null;
	}

	/**
	 * Finds a row whose CodeName is the given value and whose CodeType is Major. The limit of 1
	 * means the loop runs at most once, and null comes back when nothing matches.
	 */
	public BaseCode existMajor(String major) {
		SQLiteDatabase db = dbHelper.acquireDatabase();
		Cursor c = db.query("BaseCode", null,
				"CodeName = ? and CodeType = ?",
				new String[] { major, "Major" }, null, null, null, "1");
		BaseCode baseCode = null;
		while (c.moveToNext()) {
			baseCode = new BaseCode();
			traverse(baseCode, c);
		}
		c.close();
		dbHelper.releaseDatabase();
		return baseCode;
	}

	@Override
	public BaseCode exist(String selection, String[] selectionArgs) {
		return null;
	}

	@Override
	public boolean insert(BaseCode t) {
		return false;
	}

	/**
	 * Inserts all rows in one transaction. endTransaction in the finally block commits only if
	 * commitTransaction was reached, so an exception partway rolls back every row and returns
	 * false.
	 */
	@Override
	public boolean insert(List<BaseCode> list) {
		int count = 0;
		boolean isSuccessed = false;
		try {
			SQLiteDatabase db = dbHelper.acquireDatabase();
			// Must come after acquireDatabase, since the transaction calls use the connection it
			// sets.
			dbHelper.beginTransaction();
			for (BaseCode baseCode : list) {
				ContentValues contentValues = new ContentValues();
				excute(baseCode, contentValues);
				db.insert("BaseCode", null, contentValues);
				count++;
			}
			dbHelper.commitTransaction();
			isSuccessed = true;
			DatabaseDebug.debug("BaseCode", "INSERT",
					"successed object count : " + count);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dbHelper.endTransaction();
			dbHelper.releaseDatabase();
		}
		return isSuccessed;
	}

	@Override
	public boolean replace(BaseCode t) {
		return false;
	}

	@Override
	public boolean replace(List<BaseCode> t) {
		return false;
	}

	@Override
	public boolean delete(String where, String[] whereArgs) {
		return false;
	}

	@Override
	public boolean deleteAll() {
		boolean isSuccessed = false;
		try {
			SQLiteDatabase db = dbHelper.acquireDatabase();

			// A null where clause removes every row; affectedCount is the number of rows deleted.
			int affectedCount = db.delete("BaseCode", null, null);
			isSuccessed = true;

			DatabaseDebug.debug("BaseCode", "DELETE",
					"Object affected count : " + affectedCount);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dbHelper.releaseDatabase();
		}
		return isSuccessed;
	}

	/**
	 * Writes all seven columns of bc to every matching row. true means no exception was thrown,
	 * even if zero rows matched.
	 */
	@Override
	public boolean update(BaseCode bc, String where, String[] whereArgs) {
		boolean isSuccessed = false;
		try {
			SQLiteDatabase db = dbHelper.acquireDatabase();
			ContentValues contentValues = new ContentValues();
			excute(bc, contentValues);
			int affectedCount = db.update("BaseCode", contentValues, where,
					whereArgs);
			isSuccessed = true;

			DatabaseDebug.debug("BaseCode", "U", "Object affected count : "
					+ affectedCount);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dbHelper.releaseDatabase();
		}
		return isSuccessed;
	}

	/**
	 * Runs the given statement unchanged through execSQL; true means it did not throw.
	 */
	public boolean updateAll(String sql) {
		boolean isSuccessed = false;
		try {
			SQLiteDatabase db = dbHelper.acquireDatabase();
			db.execSQL(sql);
			isSuccessed = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dbHelper.releaseDatabase();
		}
		return isSuccessed;
	}

	@Override
	public int count(String where, String[] whereArgs) {
		return 0;
	}

	/**
	 * Copies one cursor row into baseCode by column name. Checked becomes true only when the
	 * stored value is 1.
	 */
	private void traverse(BaseCode baseCode, Cursor cursor) {
		baseCode.setCodeKey(cursor.getString(cursor
				.getColumnIndex("CodeKey")));
		baseCode.setLevel(cursor.getInt(cursor
				.getColumnIndex("Level")));
		baseCode.setPathCode(cursor.getString(cursor
				.getColumnIndex("PathCode")));
		baseCode.setSortNumber(cursor.getInt(cursor
				.getColumnIndex("SortNumber")));
		baseCode.setCodeType(cursor.getString(cursor
				.getColumnIndex("CodeType")));
		baseCode.setCodeName(cursor.getString(cursor
				.getColumnIndex("CodeName")));
		baseCode.setChecked((cursor.getInt(cursor
				.getColumnIndex("Checked")) == 1));
	}

	/**
	 * Inverse of traverse: Checked is stored as 1 or 0, so traverse reads it back unchanged.
	 */
	private void excute(BaseCode baseCode, ContentValues contentValues) {
		contentValues.put("CodeKey", baseCode.getCodeKey());
		contentValues.put("Level", baseCode.getLevel());
		contentValues.put("PathCode", baseCode.getPathCode());
		contentValues.put("SortNumber", baseCode.getSortNumber());
		contentValues.put("CodeType", baseCode.getCodeType());
		contentValues.put("CodeName", baseCode.getCodeName());
		contentValues
				.put("Checked", baseCode.isChecked() ? 1 : 0);
	}
}
