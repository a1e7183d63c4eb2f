/*
 * Maps Region objects to the Region table through a SqliteHelper created in the constructor,
 * converting fields with fillValues on write and fillFromCursor on read. The readers (findAll,
 * findFirstWhere2, findByRegionName) query, build one Region per row, then close the cursor and
 * the helper. The writers (insertAll, deleteAll, updateWhere) catch exceptions, log an affected
 * count through DbLogger and close the helper in finally. insertAll is the only method that wraps
 * its work in a transaction. clearChecked resets the Checked flag row by row through updateWhere,
 * and query and findByPathCodes forward to findAll.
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
import com.prilario.cepin.db.model.Region;

import java.util.ArrayList;
import java.util.List;

public class RegionDao implements BaseDao {

    /**
     * Package-visible and shared by all methods; each method that touches the database closes it
     * before returning.
     */
    SqliteHelper dbHelper = null;

    public RegionDao(Context context) {
        dbHelper = new BaseDatabase();
        dbHelper.init(context);
    }

    @Override
    public ArrayList<Region> findAll(String selection, String[] selectionArgs, String order, String limit) {
        // A raw ArrayList is returned as ArrayList<Region>. Only Region objects are added, so
        // callers receive Region elements.
        ArrayList list = new ArrayList<Object>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getDatabase();
            cursor = db.query("Region", null, selection, selectionArgs, null, null, order,
                    limit);
            while (cursor.moveToNext()) {
                Region object = new Region();
                fillFromCursor(object, cursor);
                list.add(object);
            }
            // This log line is reached only if every row was read without throwing; on an
            // exception the partial list is still returned.
            DbLogger.logResult("Region", "FIND", "successed object count : " + list.size());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbHelper.close();
        }
        return list;
    }

    @Override
    public Object findFirst(String selection) {
        return findByCode(selection);

    }

    public Region findByCode(String selection) {
        return null;
    }

    @Override
    public Object findUnique(String selection, String[] selectionArgs) {
        return findMatch(selection, selectionArgs);
    }

    public Region findMatch(String selection, String[] selectionArgs) {
        return null;
    }

    @Override
    public Object findFirstWhere(String selection, String[] selectionArgs) {
        // Delegates to findFirstWhere2, which returns the first matching row or null.
        return findFirstWhere2(selection, selectionArgs);
    }

    @Override
    public boolean save(Object object) {
        return insertOne((Region) object);
    }

    @Override
    public boolean update(Object object, String whereClause, String[] whereArgs) {
        return updateWhere((Region) object, whereClause, whereArgs);
    }

    @Override
    public boolean saveIfAbsent(Object object) {
        return insertIfAbsent((Region) object);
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

    @Override
    public boolean deleteList(List list) {
        return false;
    }

    @Override
    public int count(String selection, String[] selectionArgs) {
        return 0;
    }

    public boolean insertOne(Region item) {
        return false;
    }

    @Override
    public boolean insertAll(List list) {

        boolean result = false;
        int i = 0;
        try {
            SQLiteDatabase db = dbHelper.getDatabase();

            // The transaction begins after getDatabase, and endTransaction in finally pairs with
            // it whether or not the loop completes.
            dbHelper.beginTransaction();
            // A null list or a non-Region element throws inside the try. That skips
            // setTransactionSuccessful, so result stays false.
            for (Object object : list) {
                ContentValues content = new ContentValues();
                fillValues((Region) object, content);
                // SQLiteDatabase.insert reports a rejected row by returning -1 rather than
                // throwing, and that value is not read here. So i counts the rows handed to
                // insert: 5 items log a count of 5.
                db.insert("Region", null, content);
                i++;
            }
            // Reached only after every element was cast and passed to insert, so the whole batch
            // is marked successful together.
            dbHelper.setTransactionSuccessful();
            result = true;
            DbLogger.logResult("Region", "INSERT", "successed object count : " + i);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbHelper.endTransaction();
            dbHelper.close();
        }
        return result;
    }

    public boolean insertIfAbsent(Region object) {
        return false;
    }

    @Override
    public boolean deleteWhere(String selection, String[] selectionArgs) {
        return false;
    }

    @Override
    public boolean deleteAll() {

        boolean result = false;
        try {
            SQLiteDatabase db = dbHelper.getDatabase();
            // A null where clause and null args delete every row. resultId holds the number
            // removed, and result is true even when that number is zero.
            int resultId = db.delete("Region", null, null);
            result = true;
            DbLogger.logResult("Region", "DELETE", "Object affected count : " + resultId);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbHelper.close();
        }
        return result;
    }

    public boolean updateWhere(Region item, String whereClause, String[] whereArgs) {
        boolean result = false;
        try {
            SQLiteDatabase db = dbHelper.getDatabase();
            // All six mapped columns are written, so each matched row takes the whole current
            // state of item, not just one changed field.
            ContentValues values = new ContentValues();
            fillValues(item, values);
            int row = db.update("Region", values, whereClause, whereArgs);
            // result means the update ran without throwing; row can be 0 when nothing matched the
            // where clause.
            result = true;
            DbLogger.logResult("Region", "U", "Object affected count : " + row);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbHelper.close();
        }
        return result;
    }

    public boolean execSql(String sql) {
        try {
            SQLiteDatabase db = dbHelper.getDatabase();
            db.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbHelper.close();
        }
        return false;
    }

    private void fillValues(Region item, ContentValues content) {
        content.put("Hot", item.getHot());
        content.put("Level", item.getLevel());
        content.put("PathCode", item.getPathCode());
        content.put("RegionName", item.getRegionName());
        content.put("SortNumber", item.getSortNumber());
        // Checked is put as a Boolean; fillFromCursor reads it back as a string and compares it
        // with "1".
        content.put("Checked", item.isChecked());
    }

    private void fillFromCursor(Region item, Cursor cursor) {
        item.setLevel(cursor.getInt(cursor.getColumnIndex("Level")));
        item.setHot(cursor.getInt(cursor.getColumnIndex("Hot")));
        item.setPathCode(cursor.getString(cursor.getColumnIndex("PathCode")));
        // SortNumber is read as a string here, while Level and Hot are read as ints.
        item.setSortNumber(cursor.getString(cursor.getColumnIndex("SortNumber")));
        item.setRegionName(cursor.getString(cursor.getColumnIndex("RegionName")));
        // Checked is true only when the column reads back as the string "1"; null or any other
        // value gives false.
        item.setChecked(TextUtils.equals(cursor.getString(cursor.getColumnIndex("Checked")), "1"));
    }

    public Region findFirstWhere2(String whereClause, String[] whereArgs) {
        Region item = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getDatabase();
            cursor = db.query("Region", null, whereClause, whereArgs, null, null, null,
                    null);
            while (cursor.moveToNext()) {
                item = new Region();
                fillFromCursor(item, cursor);
                // Returning from inside the loop still runs finally, so the cursor and helper are
                // closed. When nothing matches, control falls through to null.
                return item;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbHelper.close();
        }
        return null;
    }

    public void clearChecked(List<Region> regionList) {

        // Each item gets its own updateWhere call, which opens and closes the helper per item with
        // no transaction. A failure on one item is caught inside updateWhere, and the loop moves
        // on.
        for (Region item : regionList) {
            // The in-memory flag is cleared first because updateWhere writes the item's current
            // fields, so false is stored for Checked along with the item's other fields.
            item.setChecked(false);
            // Rows are matched by PathCode. The + "" turns the value into the single string the
            // where clause binds.
            updateWhere(item, "PathCode = ?", new String[]{item.getPathCode() + ""});
        }
    }

    public Region findByRegionName(String[] selectionArgs) {
        Region item = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getDatabase();
            // selectionArgs must hold exactly one value, bound to RegionName. Only the first
            // matching row is returned, or null if none match.
            cursor = db.rawQuery("select * from Region where RegionName= ?", selectionArgs);
            while (cursor.moveToNext()) {
                item = new Region();
                fillFromCursor(item, cursor);
                return item;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbHelper.close();
        }
        return null;
    }


    public ArrayList<Region> findByPathCodes(String selection, String[] selectionArgs, String order, String limit) {
        // The selection passes through unchanged, so the caller's where clause decides which path
        // codes match.
        return findAll(selection, selectionArgs, order, limit);
    }

    public ArrayList<Region> query(String selection, String[] selectionArgs, String order, String limit) {
        return findAll(selection, selectionArgs, order, limit);
    }
}
