/*
 * Maps School objects to rows of the School table and back through a Database helper opened at
 * construction, with excute writing six fields into ContentValues and traverse reading the same
 * columns from the cursor's current row. Batch insert, the general find and deleteAll acquire the
 * database, work in a try block and release it in finally, printing exceptions and returning false
 * or an empty list. getProvinces builds lightweight School objects from distinct province names,
 * and exist looks up one school by name.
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
import com.prilario.cepin.db.model.School;

import java.util.ArrayList;
import java.util.List;

public class SchoolDaoImpl implements Dao<School> {

	Database dbHelper = null;

	public SchoolDaoImpl(Context context) {
		dbHelper = new BaseDatabase();
		dbHelper.open(context);
	}

	@Override
	public boolean insert(List<School> tList) {
		boolean isSuccessed = false;
		try {
			int affected = 0;
			SQLiteDatabase db = dbHelper.acquireDatabase();
			// All rows go in one transaction; endTransaction and releaseDatabase run in finally
			// even when an insert throws.
			dbHelper.beginTransaction();
			ContentValues cv;
			for (School t : tList) {
				cv = new ContentValues();
				excute(t, cv);
				db.insert("School", null, cv);
				affected++;
			}
			dbHelper.commitTransaction();
			// An empty list commits nothing and still returns true.
			isSuccessed = true;
			DatabaseDebug.debug("School", "INSERT",
					"successed object count : " + affected);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dbHelper.endTransaction();
			dbHelper.releaseDatabase();
		}
		return isSuccessed;
	}

	@Override
	public boolean insert(School t) {
		return false;
	}

	@Override
	public ArrayList<School> find(String whereClause, String[] wheregrs,
			String orderBy, String limit) {
		ArrayList<School> tList = new ArrayList<School>();
		School t;
		Cursor c = null;
		try {
			SQLiteDatabase db = dbHelper.acquireDatabase();
			// Null arguments fetch all rows, unsorted and unlimited; an error leaves the list
			// empty.
			c = db.query("School", null, whereClause, wheregrs, null, null,
					orderBy, limit);
			while (c.moveToNext()) {
				t = new School();
				traverse(t, c);
				tList.add(t);
			}
			DatabaseDebug.debug("School", "FIND",
					"successed object count : " + tList.size());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null)
				c.close();
			dbHelper.releaseDatabase();
		}
		return tList;
	}

	public ArrayList<School> getProvinces(String country) {
		ArrayList<School> tList = new ArrayList<School>();
		School t;
		Cursor c = null;
		try {
			SQLiteDatabase db = dbHelper.acquireDatabase();
			// DISTINCT leaves one row per province among schools whose Country equals the
			// argument, ordered by SortNumber descending.
			c = db.rawQuery("select distinct Province "
					+ " from School where Country = ? "
					+ " order by SortNumber desc", new String[] {
					country});
			while (c.moveToNext()) {
				t = new School();
				// Only Province and Name are filled, both with the province text, so these objects
				// can be listed like schools; their other fields keep the values a new School
				// starts with.
				t.setProvince(c.getString(c.getColumnIndex("Province")));
				t.setName(c.getString(c.getColumnIndex("Province")));
				tList.add(t);
			}
			DatabaseDebug.debug("School", "FIND",
					"successed object count : " + tList.size());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null)
				c.close();
			dbHelper.releaseDatabase();
		}
		return tList;
	}

	@Override
	public School find(String whereClause, String[] whereArgs) {
		return null;
	}

	// Looks a school up by its name.
	@Override
	public School exist(String whereArg) {
		School t = null;
		SQLiteDatabase db = dbHelper.acquireDatabase();
		// The limit of "1" means at most one row, so the loop below runs at most once; null is
		// returned when no school has that name.
		Cursor c = db.query("School", null, "Name = ? ", new String[] { whereArg },
				null, null, null, "1");
		while (c.moveToNext()) {
			t = new School();
			traverse(t, c);
		}
		c.close();
		dbHelper.releaseDatabase();
		return t;
	}

	@Override
	public School exist(String field, String[] whereArgs) {
		return null;
	}

	@Override
	public boolean replace(School t) {
		return false;
	}

	@Override
	public boolean replace(List<School> t) {
		return false;
	}

	private void traverse(School t, Cursor c) {
		// Reads the same columns excute writes, so a row saved by insert reads back with the same
		// six fields.
		t.setSchoolId(c.getString(c.getColumnIndex("SchoolId")));
		t.setName(c.getString(c.getColumnIndex("Name")));
		t.setEnName(c.getString(c.getColumnIndex("EnName")));
		t.setSortNumber(c.getInt(c.getColumnIndex("SortNumber")));
		t.setCountry(c.getString(c.getColumnIndex("Country")));
		t.setProvince(c.getString(c.getColumnIndex("Province")));
	}

	private void excute(School t, ContentValues cv) {
		cv.put("SortNumber", t.getSortNumber());
		cv.put("Name", t.getName());
		cv.put("Province", t.getProvince());
		cv.put("EnName", t.getEnName());
		cv.put("Country", t.getCountry());
		cv.put("SchoolId", t.getSchoolId());
	}

	@Override
	public boolean deleteAll() {
		boolean isSuccessed = false;
		try {
			SQLiteDatabase db = dbHelper.acquireDatabase();
			// A null where clause removes every row; the count goes only to the debug log.
			int deletedAffected = db.delete("School", null, null);
			isSuccessed = true;
			DatabaseDebug.debug("School", "DELETE",
					"Object affected count : " + deletedAffected);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dbHelper.releaseDatabase();
		}
		return isSuccessed;
	}

	@Override
	public boolean delete(String whereClause, String[] whereArgs) {
		return false;
	}

	@Override
	public boolean update(School t, String whereClause, String[] whereArgs) {
		return false;
	}

	@Override
	public int count(String whereClause, String[] whereArgs) {
		return 0;
	}

}
