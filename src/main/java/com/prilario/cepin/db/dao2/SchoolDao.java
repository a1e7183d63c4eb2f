/*
 * Maps School objects to the School table through a SqliteHelper created in the constructor, using
 * fillValues for writes and fillFromCursor for reads. findAll, findSchoolByName and
 * findProvincesByCountry read rows into School objects, while insertAll and deleteAll write. Each
 * of these five closes the helper when it ends, and insertAll runs all of its inserts in one
 * transaction. findFirst forwards to findSchoolByName and treats its argument as a name; query
 * forwards to findAll. findProvincesByCountry fills School objects that carry only a province.
 */
package com.prilario.cepin.db.dao2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.prilario.cepin.db.BaseDatabase;
import com.prilario.cepin.db.DbLogger;
import com.prilario.cepin.db.SqliteHelper;
import com.prilario.cepin.db.dao.BaseDao;
import com.prilario.cepin.db.model.School;

import java.util.ArrayList;
import java.util.List;

public class SchoolDao implements BaseDao {

    /**
     * Shared by all methods; each method that touches the database closes it before returning.
     */
    SqliteHelper dbHelper = null;

    public SchoolDao(Context context) {
        dbHelper = new BaseDatabase();
        dbHelper.init(context);
    }

    @Override
    public ArrayList<School> findAll(String selection, String[] selectionArgs, String order, String limit) {
        // A raw list is returned as ArrayList<School>. Only School objects are added to it.
        ArrayList list = new ArrayList<Object>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getDatabase();
            cursor = db.query("School", null, selection, selectionArgs, null, null, order,
                    limit);
            while (cursor.moveToNext()) {
                School object = new School();
                fillFromCursor(object, cursor);
                list.add(object);
            }
            // If an exception is thrown, the rows read so far are returned without this log line.
            DbLogger.logResult("School", "FIND", "successed object count : " + list.size());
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
        // selection is treated as a school name, not as a where clause.
        return findSchoolByName(selection);
    }

    @Override
    public Object findUnique(String selection, String[] selectionArgs) {
        // Calls the two-argument findFirst overload, not the one-argument interface method above.
        return findFirst(selection, selectionArgs);
    }

    public School findMatch(String selection, String[] selectionArgs) {
        return null;
    }

    @Override
    public Object findFirstWhere(String selection, String[] selectionArgs) {
        return findMatch(selection, selectionArgs);
    }

    @Override
    public boolean insertAll(List list) {
        boolean result = false;
        int i = 0;
        try {
            SQLiteDatabase db = dbHelper.getDatabase();

            // The transaction starts after getDatabase and is always ended in finally.
            dbHelper.beginTransaction();
            // A null list or a non-School element throws before setTransactionSuccessful, so
            // result stays false. The -1 that insert returns for a rejected row is not checked, so
            // i counts the rows handed to insert.
            for (Object object : list) {
                ContentValues content = new ContentValues();
                fillValues((School) object, content);
                db.insert("School", null, content);
                i++;
            }
            dbHelper.setTransactionSuccessful();
            result = true;
            DbLogger.logResult("School", "INSERT", "successed object count : " + i);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbHelper.endTransaction();
            dbHelper.close();
        }
        return result;
    }

    @Override
    public boolean save(Object object) {
        return insertOne((School) object);
    }

    @Override
    public boolean update(Object object, String whereClause, String[] whereArgs) {
        return updateWhere((School) object, whereClause, whereArgs);
    }

    @Override
    public boolean saveIfAbsent(Object object) {
        return insertIfAbsent((School) object);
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

    public boolean insertOne(School item) {
        return false;
    }


    public boolean insertIfAbsent(School object) {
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
            // With no where clause every row is removed. result is true even if the table was
            // already empty, and resultId is the count that gets logged.
            int resultId = db.delete("School", null, null);
            result = true;
            DbLogger.logResult("School", "DELETE", "Object affected count : " + resultId);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbHelper.close();
        }
        return result;
    }

    public boolean updateWhere(School item, String whereClause, String[] whereArgs) {
        return false;
    }

    public School findSchoolByName(String name) {
        School school = null;
        SQLiteDatabase db = dbHelper.getDatabase();
        // The limit "1" makes the loop run at most once. It returns the first row whose Name
        // matches, or null when none do. The trailing space in "Name = ? " does not change the
        // SQL.
        Cursor cursor = db.query("School", null, "Name = ? ", new String[]{name}, null,
                null, null, "1");
        while (cursor.moveToNext()) {
            school = new School();
            fillFromCursor(school, cursor);
        }
        cursor.close();
        dbHelper.close();
        return school;
    }

    public School findByName(String name) {
        // Same lookup as findSchoolByName: at most one row, or null.
        return findSchoolByName(name);
    }

    public ArrayList<School> findProvincesByCountry(String country) {
        ArrayList<School> schools = new ArrayList<>();
        School school = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getDatabase();
            // DISTINCT yields one row per province for the given country, ordered by SortNumber
            // descending. The bound ? keeps country as a value rather than SQL text.
            String sql = "select distinct Province  from School where Country = ?  order by SortNumber desc";
            cursor = db.rawQuery(sql, new String[]{country});
            while (cursor.moveToNext()) {
                school = new School();
                school.setProvince(cursor.getString(cursor.getColumnIndex("Province")));
                // Name is also set to the province, so each returned School carries the province
                // in both fields and nothing else.
                school.setName(cursor.getString(cursor.getColumnIndex("Province")));
                schools.add(school);
            }
            DbLogger.logResult("School", "FIND", "successed object count : " + schools.size());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbHelper.close();
        }
        return schools;
    }

    private void fillValues(School item, ContentValues content) {
        content.put("SortNumber", item.getSortNumber());
        content.put("Name", item.getName());
        content.put("Province", item.getProvince());
        content.put("EnName", item.getEnName());
        content.put("Country", item.getCountry());
        // fillFromCursor reads these same six columns back, so any column added here needs a
        // matching read there.
        content.put("SchoolId", item.getSchoolId());
    }

    private void fillFromCursor(School item, Cursor cursor) {
        item.setSchoolId(cursor.getString(cursor.getColumnIndex("SchoolId")));
        item.setName(cursor.getString(cursor.getColumnIndex("Name")));
        item.setEnName(cursor.getString(cursor.getColumnIndex("EnName")));
        // SortNumber is read with getInt; the other five columns are read as strings.
        item.setSortNumber(cursor.getInt(cursor.getColumnIndex("SortNumber")));
        item.setCountry(cursor.getString(cursor.getColumnIndex("Country")));
        item.setProvince(cursor.getString(cursor.getColumnIndex("Province")));
    }

    public School findFirst(String selection, String[] selectionArgs) {
        return null;
    }

    public ArrayList<School> query(String selection, String[] selectionArgs, String order, String limit) {
        // Forwards the caller's selection, args, order and limit unchanged to findAll.
        return findAll(selection, selectionArgs, order, limit);
    }
}
