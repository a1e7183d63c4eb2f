/*
 * Generic per-table access contract for a row type T. Selections take ? placeholders filled from
 * the matching argument arrays, writes report success as a boolean, and count returns how many
 * rows match.
 */
package com.prilario.cepin.db.dao;

import java.util.ArrayList;
import java.util.List;

/**
 * Table access contract of the DaoImpl classes (opened through db.Database).
 */
public interface Dao<T> {
	public ArrayList<T> find(String where, String[] whereArgs, String orderBy, String limit);

	public T find(String selection, String[] selectionArgs);

	public T exist(String field);

	public T exist(String selection, String[] selectionArgs);

	public boolean insert(T t);

	public boolean insert(List<T> list);

	public boolean replace(T t);

	public boolean replace(List<T> list);

	public boolean delete(String where, String[] whereArgs);

	public boolean deleteAll();

	public boolean update(T t, String where, String[] whereArgs);

	public int count(String where, String[] whereArgs);
}
