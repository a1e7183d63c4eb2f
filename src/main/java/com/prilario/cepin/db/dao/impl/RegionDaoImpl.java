/*
 * Maps Region objects to rows of the Region table and back, through a Database helper opened once
 * at construction. excute copies six fields of a Region into ContentValues for insert and update,
 * and traverse copies the same six columns from the cursor's current row into a new Region for the
 * find methods. Each method that reaches the database acquires it from the helper and releases it
 * in a finally block; exceptions are printed and become false, an empty list or null rather than
 * being thrown.
 */
package com.prilario.cepin.db.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.prilario.cepin.db.BaseDatabase;
import com.prilario.cepin.db.Database;
import com.prilario.cepin.db.DatabaseDebug;
import com.prilario.cepin.db.dao.Dao;
import com.prilario.cepin.db.model.Region;

import java.util.ArrayList;
import java.util.List;

public class RegionDaoImpl implements Dao<Region>{
	
	Database dbHelper = null;
	
	public RegionDaoImpl(Context context){
		dbHelper = new BaseDatabase();
		dbHelper.open(context);
	}

	@Override
	public boolean insert(List<Region> tList) {
	   boolean isSuccessed = false;
	   try {
		    int affected = 0;
			SQLiteDatabase db = dbHelper.acquireDatabase();
			// The whole batch runs in one transaction opened after the database is acquired;
			// commitTransaction has to be reached before the finally block ends it.
			dbHelper.beginTransaction();
			ContentValues cv;
			for(Region t:tList){
				cv = new ContentValues();
				excute(t, cv);
				db.insert("Region", null, cv);
				affected ++;
			}
			dbHelper.commitTransaction();
			// Set only when every row was handed to db.insert and the commit call returned; an
			// empty list still yields true with a count of 0.
			isSuccessed = true;
			DatabaseDebug.debug("Region", "INSERT", "successed object count : "+affected);
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			dbHelper.endTransaction();
			dbHelper.releaseDatabase();
		}
		return isSuccessed;
	}

	@Override
	public boolean insert(Region t) {
		return false;
	}

	@Override
	public ArrayList<Region> find(String whereClause, String[] wheregrs,
			String orderBy, String limit) {
		ArrayList<Region> tList = new ArrayList<Region>();
		Region t;
		Cursor c = null;
		try {
			SQLiteDatabase db = dbHelper.acquireDatabase();
			// A null whereClause matches every row, and limit is a string such as "20"; no match
			// gives an empty list, as does an exception.
			c = db.query("Region", null, whereClause, wheregrs, null, null, orderBy, limit);
			while(c.moveToNext()){
				t = new Region();
				traverse(t, c);
				tList.add(t);
			}
			DatabaseDebug.debug("Region", "FIND", "successed object count : "+tList.size());
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			if(c != null)c.close();
			dbHelper.releaseDatabase();
		}
		return tList;
	}

	@Override
	public Region find(String whereClause, String[] whereArgs) {
		Region t = null;
		Cursor c = null;
		try {
			SQLiteDatabase db = dbHelper.acquireDatabase();
			c = db.query("Region", null, whereClause, whereArgs, null, null, null, null);
			// Only the first row is read; with no rows or on error the method returns null.
			while(c.moveToNext()){
				// only hand out the row once it has been read completely
				Region region = new Region();
				traverse(region, c);
				t = region;
				break;
			}
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			if(c != null)c.close();
			dbHelper.releaseDatabase();
		}
		return t;
	}

	private void traverse(Region t,Cursor c){
		t.setLevel(c.getInt(c.getColumnIndex("Level")));
		t.setHot(c.getInt(c.getColumnIndex("Hot")));
		t.setPathCode(c.getString(c.getColumnIndex("PathCode")));
		t.setSortNumber(c.getString(c.getColumnIndex("SortNumber")));
		t.setRegionName(c.getString(c.getColumnIndex("RegionName")));
		
		// The column is read as text, so a stored 1 gives true while 0, null or any other value
		// gives false.
		t.setChecked(TextUtils.equals(c.getString(c.getColumnIndex("Checked"))
				, "1") ? true : false);
		
	}
	
	private void excute(Region t,ContentValues cv){
		cv.put("Hot", t.getHot());
		cv.put("Level", t.getLevel());
		cv.put("PathCode", t.getPathCode());
		cv.put("RegionName", t.getRegionName());
		cv.put("SortNumber", t.getSortNumber());
		// ContentValues stores the boolean as an integer 1 or 0, which traverse reads back as the
		// text "1" or "0".
		cv.put("Checked", t.isChecked());
	}

	@Override
	public boolean deleteAll() {
		boolean isSuccessed = false;
		try {
			SQLiteDatabase db = dbHelper.acquireDatabase();
			// Passing null as the where clause deletes every row in the table.
			int deletedAffected = db.delete("Region", null, null);
			isSuccessed = true;
			DatabaseDebug.debug("Region", "DELETE", "Object affected count : "+deletedAffected);
		} catch(Exception e) {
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
	public boolean update(Region t, String whereClause, String[] whereArgs) {
		boolean isSuccessed = false;
		try {
			SQLiteDatabase db = dbHelper.acquireDatabase();
			ContentValues cv = new ContentValues();
			excute(t, cv);
			int affected = db.update("Region", cv, whereClause, whereArgs);
			// True whenever no exception occurs, even if no row matched and affected is 0.
			isSuccessed = true;
			DatabaseDebug.debug("Region", "U", "Object affected count : "+affected);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dbHelper.releaseDatabase();
		}
		return isSuccessed;
	}

	@Override
	public int count(String whereClause, String[] whereArgs) {
		return 0;
	}

	public void setCheckfalse(List<Region> rgs){
		for(Region rg : rgs){
			rg.setChecked(false);
			// Each region gets its own update call keyed on PathCode, so each acquires and
			// releases the database separately; a null PathCode becomes the literal text "null"
			// through the concatenation.
			update(rg, "PathCode = ?", new String[]{rg.getPathCode()+""});
		}
	}
	
	// Runs the given SQL statement as is.
	public boolean updateAll(String sql){
		// Becomes true only when execSQL returns without throwing.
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
	public Region exist(String field) {
		return null;
	}

	@Override
	public Region exist(String field, String[] whereArgs) {
		return null;
	}

	@Override
	public boolean replace(Region t) {
		return false;
	}

	@Override
	public boolean replace(List<Region> t) {
		return false;
	}

}
