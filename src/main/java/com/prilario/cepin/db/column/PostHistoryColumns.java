/*
 * Constants naming the PostHistory table and its PostID column.
 */
package com.prilario.cepin.db.column;

public class PostHistoryColumns {

    public static final String postHistoryTable = "PostHistory";

    public static final String postIdColumn = "PostID";
}
