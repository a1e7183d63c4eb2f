package com.prilario.cepin.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 所有数据库的基类
 * 
 * 所有子类只要复写构造函数、并实现3个抽象方法便可
 * 
 */
public abstract class SqliteHelper extends Database {
	protected Context context;
	/**
	 * Counts getDatabase calls not yet matched by close. The connection is released when the count
	 * returns to zero.
	 */
	private int openCount;
	private SQLiteDatabase database;
	private String name;
	private OpenHelper openHelper;
	private int version = 1;

	public SqliteHelper() {
	}

	public SqliteHelper(String name) {
		super(name);
		this.name = name;
	}

	public SqliteHelper(String name, int version) {
		super(name, version);
		this.name = name;
		this.version = version;
	}

	/**
	 * 创建所有数据表
	 * 
	 * @param db
	 */
	protected abstract void createTables(SQLiteDatabase db);

	/**
	 * 版本升级时处理相关表的变更
	 * 
	 * @param db
	 * @param oldVersion
	 * @param newVersion
	 */
	protected abstract void upgradeTables(SQLiteDatabase db, int oldVersion, int newVersion);

	protected abstract void downgradeTables(SQLiteDatabase db, int oldVersion, int newVersion);

	/**
	 * Opened through Database.open (the DaoImpl classes): the same hooks, with the context given to open.
	 */
	@Override
	protected void createTable(SQLiteDatabase db) {
		context = mContext;
		createTables(db);
	}

	@Override
	protected void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
		context = mContext;
		upgradeTables(db, oldVersion, newVersion);
	}

	@Override
	protected void downgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
		context = mContext;
		downgradeTables(db, oldVersion, newVersion);
	}

	/**
	 * 打开数据库
	 * 
	 * @return SQLiteDatabase
	 */
	public synchronized SQLiteDatabase getDatabase() {
		// Every call must be paired with exactly one close(). Otherwise the shared connection
		// stays open or is released while still in use.
		openCount++;
		if (database == null) {
			// Requires init() first, because openHelper is only created there.
			database = openHelper.getWritableDatabase();
		}
		return database;
	}

	/**
	 * 关闭数据库
	 */
	public synchronized void close() {
		openCount--;
		// Only the close that balances the last open drops the shared connection.
		if (openCount == 0) {
			database = null;
			if (hasOpenHelper()) {
				openHelper.close();
			}
		}
	}

	public boolean hasOpenHelper() {
		return openHelper != null;
	}

	/**
	 * 初始化数据库帮助类（只初始化一次）
	 * 
	 * @param context
	 */
	public void init(Context context) {
		// Later calls are ignored, and the first context is kept.
		if (openHelper == null) {
			this.context = context;
			openHelper = new OpenHelper(context, name, null, version);
		}
	}

	/**
	 * These use the database field directly, so they must run between getDatabase and close. A DAO
	 * that opened through Database.acquireDatabase has no such field: begin and end then go to
	 * Database's own.
	 */
	public void beginTransaction() {
		if (this.database == null) {
			super.beginTransaction();
			return;
		}
		this.database.beginTransaction();
	}

	public void setTransactionSuccessful() {
		this.database.setTransactionSuccessful();
	}

	public void endTransaction() {
		if (this.database == null) {
			super.endTransaction();
			return;
		}
		this.database.endTransaction();
	}

	/**
	 * Routes SQLiteOpenHelper callbacks to the subclass's create, upgrade and downgrade hooks.
	 */
	private class OpenHelper extends SQLiteOpenHelper {

		public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			createTables(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			upgradeTables(db, oldVersion, newVersion);
		}

		@Override
		public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			downgradeTables(db, oldVersion, newVersion);
		}
	}

}
