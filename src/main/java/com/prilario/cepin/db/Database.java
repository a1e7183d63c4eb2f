/*
 * Shares one writable SQLite connection among callers by reference count. open builds the helper;
 * acquireDatabase adds a holder and opens the connection on first use; releaseDatabase removes one
 * and closes the helper when the count reaches zero. Subclasses supply table creation and version
 * changes, which the inner helper calls as SQLite needs them. The transaction calls use the
 * connection that acquireDatabase set, so they belong between an acquire and its release.
 */
package com.prilario.cepin.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class Database {
	/**
	 * Schema version handed to the helper; stays 1 unless the two-argument constructor sets it.
	 */
	private int mVersion = 1;
	private SQLiteDatabase mDatabase;
	/**
	 * Number of acquireDatabase calls not yet matched by releaseDatabase.
	 */
	private int mDBRefCount;
	private String mDBName;
	private PrilarioDBHelper mDatabaseHelper;
	protected Context mContext;


	public Database() {

	}

	public Database(String dbName) {
		mDBName = dbName;
	}

	public Database(String dbName, int version) {
		mDBName = dbName;
		mVersion = version;
	}

	public synchronized SQLiteDatabase acquireDatabase() {
		mDBRefCount++;
		if (mDatabase == null) {
			mDatabase = mDatabaseHelper.getWritableDatabase();
		}
		return mDatabase;
	}

	public synchronized void releaseDatabase() {
		// The count is decremented before the test. With 2 holders, the first release leaves 1 and
		// keeps the connection. The second reaches 0, drops the reference and closes the helper,
		// and a later acquire reopens through getWritableDatabase.
		if (--mDBRefCount == 0) {
			mDatabase = null;
			if (this.isOpen())
				mDatabaseHelper.close();
		}
	}

	/**
	 * True once open has built the helper, whether or not a connection is currently held.
	 */
	public boolean isOpen() {
		return mDatabaseHelper != null;
	}

	public void open(Context context) {
		// A second call keeps the first context and helper.
		if (mDatabaseHelper == null) {
			mContext = context;
			mDatabaseHelper = new PrilarioDBHelper(context, mDBName, null,
					mVersion);
		}
	}

	public void beginTransaction() {
		mDatabase.beginTransaction();
	}

	/**
	 * Only marks the transaction successful; the commit happens when endTransaction runs
	 * afterwards.
	 */
	public void commitTransaction() {
		mDatabase.setTransactionSuccessful();
	}

	public void endTransaction() {
		mDatabase.endTransaction();
	}

	/**
	 * 创建数据表
	 * 
	 * @param db
	 */
	protected abstract void createTable(SQLiteDatabase db);

	protected abstract void upgradeTable(SQLiteDatabase db, int oldVersion,
			int newVersion);

	protected abstract void downgradeTable(SQLiteDatabase db, int oldVersion,
			int newVersion);

	private class PrilarioDBHelper extends SQLiteOpenHelper {

		public PrilarioDBHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			createTable(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			System.out.println("update0");
			upgradeTable(db, oldVersion, newVersion);
		}

		@Override
		public void onDowngrade(SQLiteDatabase db, int oldVersion,
				int newVersion) {
			downgradeTable(db, oldVersion, newVersion);
		}
	}
}
