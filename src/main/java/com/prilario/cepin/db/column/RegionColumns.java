/*
 * String constants with the Region table name and its column names; Level and PathCode match the
 * literals that Region.find uses in its queries.
 */
package com.prilario.cepin.db.column;

/**
 * 地区
 */
public class RegionColumns {
    public static final String regionTable = "Region";

    public static final String levelColumn = "Level";
    public static final String pathCodeColumn = "PathCode";
    public static final String hotColumn = "Hot";
    public static final String sortNumberColumn = "SortNumber";
    public static final String regionNameColumn = "RegionName";
    public static final String checkedColumn = "Checked";
}
