/*
 * String constants for the four column names of a history table: id, keyword, content and time.
 */
package com.prilario.cepin.db.column;

/**
 * 历史表
 */
public class HistoryColumns {
    public static final String idColumn = "id";
    public static final String keywordColumn = "keyword";
    public static final String contentColumn = "content";
    public static final String timeColumn = "time";
}
