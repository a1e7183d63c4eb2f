/*
 * String constants with the School table name and its six column names, each spelled like the
 * matching field of the School model.
 */
package com.prilario.cepin.db.column;

public class SchoolColumns {
    public static final String schoolTable = "School";

    public static final String schoolIdColumn = "SchoolId";
    public static final String nameColumn = "Name";
    public static final String enNameColumn = "EnName";
    public static final String provinceColumn = "Province";
    public static final String countryColumn = "Country";
    public static final String sortNumberColumn = "SortNumber";
}
