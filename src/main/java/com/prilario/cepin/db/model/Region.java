package com.prilario.cepin.db.model;

import java.io.Serializable;

/**
 * 地区Bean
 */
public class Region implements Serializable {
    private static final long serialVersionUID = -7172663738046439554L;

    private int Level;
    private String PathCode;
    private int Hot;
    /**
     * SortNumber is a String here, unlike the int in BaseCode and School. String fields have no
     * default and start as null.
     */
    private String SortNumber;
    private String RegionName;

    private boolean isChecked;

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

    public int getHot() {
        return Hot;
    }

    public void setHot(int hot) {
        Hot = hot;
    }

    public String getRegionName() {
        return RegionName;
    }

    public void setRegionName(String regionName) {
        RegionName = regionName;
    }

    public String getSortNumber() {
        return SortNumber;
    }

    public void setSortNumber(String sortNumber) {
        SortNumber = sortNumber;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public String toString() {
        // SortNumber is labelled SortCode in this output.
        return "Region [Level=" + Level + ", PathCode=" + PathCode + ", Hot=" + Hot + ", SortCode=" + SortNumber + ", RegionName=" + RegionName + "]";
    }

}
