/*
 * Serializable bean for one BaseCode row: a code key with its name and type, a level, a path code
 * and a sort number, plus a checked flag that holds selection state. It has only getters and
 * setters, and toString gives the name alone.
 */
package com.prilario.cepin.db.model;

import java.io.Serializable;

/**
 * BaseCode Bean
 */
public class BaseCode implements Serializable {
    private static final long serialVersionUID = 3922857577278573710L;

    private int Level;
    private int SortNumber;
    /**
     * String fields start as "", so a field that was never set reads as empty rather than null;
     * setters store whatever they are given.
     */
    private String PathCode = "";
    private String CodeKey = ""; // 代码
    private String CodeType = "";
    private String CodeName = ""; // 名称

    /**
     * Selection state kept beside the row data; it is not transient, so it is serialized along
     * with the other fields.
     */
    private boolean isChecked;

    public String getCodeKey() {
        return CodeKey;
    }

    public void setCodeKey(String codeKey) {
        CodeKey = codeKey;
    }

    public int getLevel() {
        return Level;
    }

    public void setLevel(int level) {
        Level = level;
    }

    public String getPathCode() {
        return PathCode;
    }

    public void setPathCode(String pathCode) {
        PathCode = pathCode;
    }

    public int getSortNumber() {
        return SortNumber;
    }

    public void setSortNumber(int sortNumber) {
        SortNumber = sortNumber;
    }

    public String getCodeType() {
        return CodeType;
    }

    public void setCodeType(String codeType) {
        CodeType = codeType;
    }

    public String getCodeName() {
        return CodeName;
    }

    public void setCodeName(String codeName) {
        CodeName = codeName;
    }

    /**
     * Returns only CodeName, so any string conversion of the object shows just the name.
     */
    @Override
    public String toString() {
        return CodeName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

}
