/*
 * String constants naming the School table and its columns, including the EnName column, which is
 * held under the constant ENMAME.
 */
package com.prilario.cepin.db.table;

public class SchoolTable {
	
	public static final String TABLENAME = "School";
	
	public static final String SCHOOLID = "SchoolId";
	public static final String NAME = "Name";
	public static final String COUNTRY = "Country";
	public static final String PROVINCE = "Province";
	public static final String ENMAME = "EnName";
	public static final String SORTNUMBER = "SortNumber";

}
