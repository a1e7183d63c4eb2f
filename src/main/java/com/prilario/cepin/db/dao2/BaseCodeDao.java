/*
 * Reads and writes BaseCode rows, plus one Region lookup, in base.db through a BaseDatabase helper
 * that the constructor creates for each DAO instance. Each working method pairs helper.getDatabase
 * with helper.close, so the helper's open count returns to its start and the connection closes
 * once no caller holds it. readCode and toValues map between columns and BaseCode fields in both
 * directions. Most methods catch and print failures, returning null, false or an empty list.
 */
package com.prilario.cepin.db.dao2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.prilario.cepin.db.BaseDatabase;
import com.prilario.cepin.db.DbLogger;
import com.prilario.cepin.db.SqliteHelper;
import com.prilario.cepin.db.dao.BaseDao;
import com.prilario.cepin.db.model.BaseCode;
import com.prilario.cepin.db.model.Region;

import java.util.ArrayList;
import java.util.List;

public class BaseCodeDao implements BaseDao{
	SqliteHelper helper = null;

	@Override
	public Object findFirst(String table) {
		return findOne(table);
	}

	@Override
	public Object findFirstWhere(String where, String[] args) {
		return queryFirst(where, args);
	}

	@Override
	public boolean insert2(Object obj) {
		return insertOne((BaseCode) obj);
	}

	@Override
	public boolean update2(Object obj, String where, String[] args) {
		return updateWhere((BaseCode) obj, where, args);
	}

	@Override
	public Object findUnique(String where, String[] args) {
		return queryUnique(where, args);
	}

	@Override
	public boolean delete2(Object obj) {
		return deleteOne((BaseCode) obj);
	}
	
	/**
	 * init builds the open helper only once per helper. Opening the database, and any version
	 * upgrade, waits for the first getDatabase.
	 */
	public BaseCodeDao(Context context) {
		helper = new BaseDatabase();
		helper.init(context);
	}
	
	public BaseCode findOne(String where) {
		return null;
	}

	/**
	 * Returns the first BaseCode matching where/args. It returns null when no row matches or the
	 * query throws, and the break means later matches are never read.
	 */
	public BaseCode queryFirst(String where, String[] args) {
		BaseCode code = null;
		Cursor cursor = null;
		try {
			SQLiteDatabase db = helper.getDatabase();
			cursor = db.query("BaseCode", null, where, args, null, null, null, null);
			while (cursor.moveToNext()) {
				code = new BaseCode();
				this.readCode(code, cursor);
				break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			code = null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			helper.close();
		}
		return code;
	}

	public BaseCode queryUnique(String where, String[] args) {
		return null;
	}

	/**
	 * Builds one BaseCode per row, honouring orderBy and limit. On an error the list keeps the
	 * rows read so far; for example, a failure on the third row returns two codes.
	 */
	@Override
	public ArrayList<BaseCode> findAll(String where, String[] args, String orderBy, String limit) {
		ArrayList<BaseCode> codes = new ArrayList<BaseCode>();
		Cursor cursor = null;
		try {
			SQLiteDatabase db = helper.getDatabase();
			cursor = db.query("BaseCode", null, where, args, null, null, orderBy, limit);
			while (cursor.moveToNext()) {
				BaseCode code = new BaseCode();
				this.readCode(code, cursor);
				codes.add(code);
			}
			DbLogger.logResult("BaseCode", "FIND", "successed object count : " + codes.size());
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			helper.close();
		}
		return codes;
	}

	public boolean insertOne(BaseCode obj) {
		return false;
	}

	/**
	 * Inserts every code in one transaction. getDatabase must come first because it sets the
	 * helper's database field, so beginTransaction, setTransactionSuccessful and endTransaction
	 * act on that connection. If any insert throws, setTransactionSuccessful is skipped and
	 * endTransaction rolls back the whole batch, giving false.
	 */
	@Override
	public boolean insertAll(List list) {
		boolean flag = false;
		try {
			SQLiteDatabase db = helper.getDatabase();
			helper.beginTransaction();
			int count = 0;
			for (BaseCode code : (List<BaseCode>) list) {
				ContentValues values = new ContentValues();
				toValues(code, values);
				db.insert("BaseCode", null, values);
				count++;
			}
			helper.setTransactionSuccessful();
			flag = true;
			DbLogger.logResult("BaseCode", "INSERT", "successed object count : " + count);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			helper.endTransaction();
			helper.close();
		}
		return flag;
	}

	public boolean deleteOne(BaseCode obj) {
		return false;
	}

	/**
	 * The null where clause matches every row, and the affected count is only logged. Returns true
	 * whenever the delete ran without throwing, even on an empty table.
	 */
	@Override
	public boolean deleteAll() {
		boolean flag = false;
		try {
			SQLiteDatabase db = helper.getDatabase();
			int count = db.delete("BaseCode", null, null);
			flag = true;
			DbLogger.logResult("BaseCode", "DELETE", "Object affected count : " + count);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			helper.close();
		}
		return flag;
	}

	@Override
	public boolean deleteList(List obj) {
		return false;
	}

	@Override
	public boolean deleteWhere(String where, String[] args) {
		return false;
	}


	/**
	 * Overwrites all seven mapped columns of each matching row with obj's values. True means the
	 * update ran without an exception, not that a row changed.
	 */
	public boolean updateWhere(BaseCode obj, String where, String[] args) {
		boolean flag = false;
		try {
			SQLiteDatabase db = helper.getDatabase();
			ContentValues values = new ContentValues();
			toValues(obj, values);
			int count = db.update("BaseCode", values, where, args);
			flag = true;
			DbLogger.logResult("BaseCode", "U", "Object affected count : " + count);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			helper.close();
		}
		return flag;
	}

	/**
	 * Matches CodeName exactly, so args must hold one value for the single placeholder. Only the
	 * first matching row is read, whatever its CodeType.
	 */
	public BaseCode findByName(String[] args) {
		BaseCode code = null;
		Cursor cursor = null;
		try {
			SQLiteDatabase db = helper.getDatabase();
			cursor = db.rawQuery("select * from BaseCode where CodeName = ?", args);
			while (cursor.moveToNext()) {
				code = new BaseCode();
				this.readCode(code, cursor);
				break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			code = null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			helper.close();
		}
		return code;
	}
	
	/** A major by its name. */
	public BaseCode findByName(String name) {
		// The String[] overload applies no CodeType filter.
		return findMajorByName(name);
	}

	/**
	 * Reads the first Region row with this exact RegionName from the same base.db through
	 * readRegion. Returns null when none matches or on error.
	 */
	public Region findRegionByName(String[] args) {
		Region region = null;
		Cursor cursor = null;
		try {
			SQLiteDatabase db = helper.getDatabase();
			cursor = db.rawQuery("select * from Region where RegionName= ?", args);
			while (cursor.moveToNext()) {
				region = new Region();
				this.readRegion(region, cursor);
				break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			region = null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			helper.close();
		}
		return region;
	}

	@Override
	public int count(String where, String[] args) {
		return 0;
	}

	/**
	 * Maps the current cursor row onto code by column name, so column order doesn't matter.
	 * Checked becomes true only for the integer 1; for example, 0 or 2 give false.
	 */
	private void readCode(BaseCode code, Cursor cursor) {
		code.setCodeKey(cursor.getString(cursor.getColumnIndex("CodeKey")));
		code.setLevel(cursor.getInt(cursor.getColumnIndex("Level")));
		code.setPathCode(cursor.getString(cursor.getColumnIndex("PathCode")));
		code.setSortNumber(cursor.getInt(cursor.getColumnIndex("SortNumber")));
		code.setCodeType(cursor.getString(cursor.getColumnIndex("CodeType")));
		code.setCodeName(cursor.getString(cursor.getColumnIndex("CodeName")));
		code.setChecked(cursor.getInt(cursor.getColumnIndex("Checked")) == 1 ? true : false);
	}
	
	/**
	 * Checked is compared as text here: "1" gives true, while "0" or a NULL column gives false.
	 * SortNumber is read as a string, unlike BaseCode's int.
	 */
	private void readRegion(Region region, Cursor cursor) {
		region.setLevel(cursor.getInt(cursor.getColumnIndex("Level")));
		region.setHot(cursor.getInt(cursor.getColumnIndex("Hot")));
		region.setPathCode(cursor.getString(cursor.getColumnIndex("PathCode")));
		region.setSortNumber(cursor.getString(cursor.getColumnIndex("SortNumber")));
		region.setRegionName(cursor.getString(cursor.getColumnIndex("RegionName")));
		region.setChecked(TextUtils.equals(cursor.getString(cursor.getColumnIndex("Checked")), "1") ? true : false);
	}

	/**
	 * Inverse of readCode: it writes the same seven columns and stores checked as 1 or 0, so
	 * readCode reads it back unchanged.
	 */
	private void toValues(BaseCode code, ContentValues values) {
		values.put("CodeKey", code.getCodeKey());
		values.put("Level", code.getLevel());
		values.put("PathCode", code.getPathCode());
		values.put("SortNumber", code.getSortNumber());
		values.put("CodeType", code.getCodeType());
		values.put("CodeName", code.getCodeName());
		values.put("Checked", code.isChecked() ? 1 : 0);
	}

	/**
	 * Runs one SQL statement that returns no rows. Any error is printed and swallowed, and the
	 * helper is closed either way.
	 */
	public boolean execRaw(String sql) {
		boolean result = false;
		try {
			SQLiteDatabase db = helper.getDatabase();
			db.execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			helper.close();
		}
		return result;
	}

	public boolean execSQL(String sql) {
		return execRaw(sql);
	}

	public boolean execSql(String sql) {
		return execRaw(sql);
	}
	
	/**
	 * Reads at most one row (limit "1") whose CodeName equals name and whose CodeType is Major.
	 * Returns null when none matches.
	 */
	public BaseCode findMajorByName(String name) {
		BaseCode code = null;
		SQLiteDatabase db = helper.getDatabase();
		Cursor cursor = db.query("BaseCode", null, "CodeName = ? and CodeType = ?", 
				new String[]{name,"Major"}, null, null, null, "1");
		while (cursor.moveToNext()) {
			code = new BaseCode();
			this.readCode(code, cursor);
			break;
		}
		cursor.close();
		helper.close();
		return code;
	}

	

	public ArrayList<BaseCode> query(String where, String[] args, String orderBy, String limit) {
		return findAll(where, args, orderBy, limit);
	}
}
