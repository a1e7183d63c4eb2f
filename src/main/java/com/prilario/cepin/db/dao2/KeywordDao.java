/*
 * Stores search keywords (content and time) in the keyword table of base.db through its own
 * BaseDatabase helper, pairing each getDatabase with helper.close. queryUnique backs
 * findByContent, findFirst and findUnique, insertOne backs insertAll and save, and deleteWhere
 * backs deleteAll and clearAll.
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
import com.prilario.cepin.db.model.Keyword;

import java.util.ArrayList;
import java.util.List;

public class KeywordDao implements BaseDao {
	private SqliteHelper helper = null;

	public KeywordDao(Context context) {
		helper = new BaseDatabase();
		helper.init(context);
	}

	/**
	 * Looks up a keyword whose content column equals the argument.
	 */
	@Override
	public Object findFirst(String table) {
		return findByContent(table);
	}

	public Keyword queryFirst(String string, String[] strings) {

		return null;
	}

	@Override
	public Object findFirstWhere(String table, String[] args) {
		return queryFirst(table, args);
	}

	public Keyword findByContent(String content) {
		Keyword keyWord = null;
		keyWord = this.queryUnique("content = ?", new String[] { content });
		return keyWord;
	}

	/**
	 * The loop reads every matching row, so when two rows share a content the second one the
	 * cursor returns wins. Returns null when nothing matches.
	 */
	public Keyword queryUnique(String where, String[] args) {
		Keyword keyword = null;
		Cursor cursor = null;
		SQLiteDatabase db = helper.getDatabase();
		try {
			if (db != null) {
				cursor = db.query("keyword", null, where, args, null, null, null);
				while (cursor.moveToNext()) {
					keyword = readKeyword(cursor);
				}
			}
		} catch (Exception e) {
			// query errors are ignored; the last keyword read is returned
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			helper.close();

		}
		return keyword;
	}

	@Override
	public boolean insert2(Object obj) {
		return insertOne((Keyword) obj);
	}

	/**
	 * db.insert returns the new row id, or -1 on failure, so a positive id counts as success. A
	 * null keyword inserts nothing and returns false.
	 */
	public boolean insertOne(Keyword keyword) {
		boolean result = false;
		if (keyword != null) {
			SQLiteDatabase db = helper.getDatabase();
			ContentValues values = toValues(keyword);
			result = db.insert("keyword", null, values) > 0;
		}
		helper.close();
		return result;
	}

	/**
	 * Each keyword is inserted on its own, with no transaction, and the result is that of the last
	 * one. For three keywords where only the second fails, this returns true; an empty list
	 * returns false.
	 */
	@Override
	public boolean insertAll(List list) {
		boolean result = false;
		if (list != null) {
			for (Keyword keyword : (List<Keyword>) list) {
				result = insertOne(keyword);
			}
		}
		return result;
	}

	@Override
	public boolean delete2(Object t) {
		return deleteOne((Keyword) t);
	}

	public boolean deleteOne(Keyword keyword) {

		return false;
	}

	@Override
	public boolean deleteAll() {
		return deleteWhere(null, null);
	}

	@Override
	public boolean deleteList(List list) {

		return false;
	}

	/**
	 * A non-empty where is wrapped so rows with isDelete = 1 survive: "content = ?" becomes
	 * "(content = ?) and isDelete != 1". A null or empty where deletes every row with no isDelete
	 * condition. Returns true only if some row was removed, so clearing an empty table gives
	 * false.
	 */
	@Override
	public boolean deleteWhere(String where, String[] args) {
		boolean flag = false;
		SQLiteDatabase db = helper.getDatabase();

		if (!TextUtils.isEmpty(where)) {
			where = "(" + where + ") and isDelete != 1";
		}
		int count = db.delete("keyword", where, args);
		flag = count > 0;
		helper.close();
		return flag;
	}

	@Override
	public boolean update2(Object obj, String where, String[] args) {
		return updateWhere((Keyword) obj, where, args);
	}

	/**
	 * True only when at least one row changed; both content and time are overwritten.
	 */
	public boolean updateWhere(Keyword keyword, String where, String[] args) {
		boolean flag = false;
		try {
			SQLiteDatabase db = helper.getDatabase();
			int count = db.update("keyword", toValues(keyword), where, args);
			if (count > 0) {
				flag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			helper.close();
		}
		return flag;

	}

	/**
	 * Rows always come ordered by time descending and capped at 20, whatever orderBy and limit
	 * hold, while where and args still filter. On error the rows read so far are returned.
	 */
	@Override
	public ArrayList findAll(String where, String[] args, String orderBy, String limit) {
		ArrayList<Keyword> keywords = null;
		Cursor cursor = null;
		keywords = new ArrayList<Keyword>();
		try {
			SQLiteDatabase db = helper.getDatabase();
			cursor = db.query("keyword", null, where, args, null, null, " time desc", " 20 ");
			while (cursor.moveToNext()) {
				keywords.add(readKeyword(cursor));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			helper.close();
		}
		return keywords;
	}

	@SuppressWarnings("unchecked")
	public ArrayList<Keyword> query(String where, String[] args, String orderBy, String limit) {
		return findAll(where, args, orderBy, limit);
	}

	public boolean save(Keyword keyword) {
		return insertOne(keyword);
	}

	public boolean clearAll() {
		return deleteAll();
	}

	@Override
	public int count(String where, String[] args) {

		return 0;
	}

	@Override
	public Object findUnique(String where, String[] args) {
		return queryUnique(where, args);
	}

	/**
	 * Returns null for a null keyword; otherwise it sets only content and time.
	 */
	private ContentValues toValues(Keyword keyword) {
		ContentValues values = null;
		if (keyword != null) {
			values = new ContentValues();
			values.put("content", keyword.getContent());
			values.put("time", keyword.getTime());
		}
		return values;
	}

	private Keyword readKeyword(Cursor cursor) {
		Keyword k = new Keyword();
		k.setContent(cursor.getString(cursor.getColumnIndex("content")));
		k.setTime(cursor.getString(cursor.getColumnIndex("time")));
		return k;
	}

}
