/*
 * String constants naming the BaseCode table and its columns; each column name except Checked is
 * spelled exactly like a field of the BaseCode model, such as CodeKey and Level.
 */
package com.prilario.cepin.db.column;

/**
 * BaseCode表
 */
public class BaseCodeColumns {
    public static final String baseCodeColumn = "BaseCode";

    public static final String codeKeyColumn = "CodeKey"; // 代码
    public static final String levelColumn = "Level"; // 等级
    public static final String pathCodeColumn = "PathCode"; // 路径
    public static final String sortNumberColumn = "SortNumber";
    public static final String codeTypeColumn = "CodeType";
    public static final String codeNameColumn = "CodeName"; // 名称
    public static final String checkedColumn = "Checked";
}
