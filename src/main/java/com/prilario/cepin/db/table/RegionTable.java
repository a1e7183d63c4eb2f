/*
 * String constants naming the Region table and its name, checked, hot, sort number, level and path
 * code columns.
 */
package com.prilario.cepin.db.table;

public class RegionTable {
	public static final String TABLENAME = "Region";

	public static final String REGIONNAME = "RegionName";
	public static final String CHECKED = "Checked";
	public static final String HOT = "Hot";
	public static final String SORTNUMBER = "SortNumber";
	public static final String LEVEL = "Level";
	public static final String PATHCODE = "PathCode";
}
