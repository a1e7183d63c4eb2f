/*
 * Gives base.db its version number (2) and its upgrade step on top of SqliteHelper, which counts
 * opens and calls these hooks. createTables creates nothing, so the version-2 upgrade works on a
 * Region table that already exists.
 */
package com.prilario.cepin.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.prilario.cepin.util.PrefsUtils;

public class BaseDatabase extends SqliteHelper {
	public static final String DB_PATH = "/data/data/com.prilario.cepin/databases/";
	public static final String DB_NAME = "base.db";
	private static final int DB_VERSION = 2;

	public BaseDatabase() {
		super(DB_NAME, DB_VERSION);
	}

	@Override
	protected void createTables(SQLiteDatabase db) {
	}

	@Override
	protected void upgradeTables(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Runs only when the target version is 2. It adds the Region row with this RegionName if
		// the query finds none, creates PostHistory if it is missing, and records version 2 in
		// preferences through the context SqliteHelper set earlier.
		if (newVersion == 2) {
			Cursor cursor = db.query("Region", null, "RegionName = ?", new String[] { "全国" }, null, null, null);
			if (cursor == null || cursor.getCount() == 0) {
				db.execSQL("Insert into Region (SortNumber, Level, PathCode, Hot, RegionName, Checked) values(?,?,?,?,?,?)",
						new Object[] { "101", 0, "126", 0, "全国", false });
			}
			if (cursor != null) {
				cursor.close();
			}
			db.execSQL("create table if not exists PostHistory(PostID text)");
			
			PrefsUtils.putString(context, "database_version", "2");
		}
	}

	@Override
	protected void downgradeTables(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
