/*
 * String constants naming the BaseCode table and its columns, covering code key, name and type,
 * sort number, level, checked and path code.
 */
package com.prilario.cepin.db.table;

public class BaseCodeTable {

	public static final String TABLE_NAME = "BaseCode";
	public static final String CODEKEY = "CodeKey";
	public static final String CODENAME = "CodeName";
	public static final String CODETYPE = "CodeType";
	public static final String SORTNUMBER = "SortNumber";
	public static final String LEVEL = "Level";
	public static final String CHECKED = "Checked";
	public static final String PATHCODE = "PathCode";
}
