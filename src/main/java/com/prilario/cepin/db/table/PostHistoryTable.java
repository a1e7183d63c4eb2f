/*
 * String constants naming the PostHistory table and its single post id column.
 */
package com.prilario.cepin.db.table;

public class PostHistoryTable {
	public static final String TABLE_NAME = "PostHistory";

	public static final String POST_ID = "PostID";
}
