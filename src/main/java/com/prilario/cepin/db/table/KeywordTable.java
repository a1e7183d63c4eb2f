/*
 * String constants naming the keyword table and its id, content and time columns.
 */
package com.prilario.cepin.db.table;

public class KeywordTable {

	public static final String TB_NAME = "keyword";
	public static final String ID = "id";
	public static final String CONTENT = "content";
	public static final String TIME = "time";
}
