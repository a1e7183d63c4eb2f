/*
 * Generic DAO contract. Its default methods only delegate: save and saveIfAbsent both reach
 * insert2, and update reaches update2.
 */
package com.prilario.cepin.db.dao;

import java.util.ArrayList;
import java.util.List;

public interface BaseDao<T> {
	public T findFirst(String table);

	public T findFirstWhere(String table, String[] args);

	public T findUnique(String where, String[] args);

	public boolean insert2(T obj);

	public boolean insertAll(List<T> list);

	public boolean delete2(T obj);

	public boolean deleteAll();

	public boolean deleteList(List<T> list);

	public boolean deleteWhere(String where, String[] args);

	public boolean update2(T obj, String where, String[] args);

	public ArrayList<T> findAll(String where, String[] args, String orderBy, String limit);

	public int count(String where, String[] args);

	public default boolean save(T obj) {
		return insert2(obj);
	}

	public default boolean update(T obj, String where, String[] args) {
		return update2(obj, where, args);
	}

	/**
	 * No presence check happens here, so this inserts exactly as save does.
	 */
	public default boolean saveIfAbsent(T obj) {
		return save(obj);
	}
}
