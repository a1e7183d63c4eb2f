/*
 * Bean for one Region row that also serves as a node in an expandable tree through the Expandable
 * interface. find queries RegionDao for child rows by Level and PathCode and caches them in
 * children. getChildExpandables and hasNext read that cache, so they only reflect children once
 * find has run. PathCode is the node's unique sign and RegionName its display name.
 */
package com.prilario.cepin.db.model;

import android.content.Context;

import com.prilario.cepin.db.dao2.RegionDao;
import com.prilario.cepin.inteface.Expandable;

import java.util.ArrayList;

/**
 * 地区Bean
 */
public class Region implements Expandable<Region> {
    private static final long serialVersionUID = -7172663738046439554L;

    private int Level;
    private String PathCode;
    private int Hot;
    /**
     * Kept as a String here, unlike the int SortNumber in BaseCode and School.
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

    /**
     * Debug text; the sort number is printed under the label SortCode.
     */
    @Override
    public String toString() {
        return "Region [Level=" + Level + ", PathCode=" + PathCode + ", Hot=" + Hot + ", SortCode=" + SortNumber + ", RegionName=" + RegionName + "]";
    }


    /**
     * Child cache filled by find; it starts empty and find replaces it with the list the DAO
     * returns.
     */
    private ArrayList<Region> children = new ArrayList<Region>();

    /**
     * Loads the regions one level below: the provinces for a region without a path code, else
     * the regions whose PathCode starts with this one's.
     */
    @Override
    public void find(Context context) {
        // A non-empty cache skips the query, but an empty result is queried again on every call.
        if (!children.isEmpty()) {
            return;
        }
        RegionDao dao = new RegionDao(context);
        // With no PathCode, the query asks for rows at this object's own Level rather than the
        // level below, so a root with Level 1 lists every Level 1 region.
        if (PathCode == null) {
            children = dao.findAll("Level = ?", new String[] {String.valueOf(Level)}, null, null);
        } else {
            // Example: PathCode 1.3 at Level 2 matches Level 3 rows such as 1.3.7; the dot before
            // % keeps 1.30.x out.
            children = dao.findAll("Level = ? and PathCode like ?", new String[] {String.valueOf(Level + 1), PathCode + ".%"}, null, null);
        }
    }

    @Override
    public ArrayList<Region> getChildExpandables() {
        return children;
    }

    /**
     * PathCode is the identity, so a root without one returns null.
     */
    @Override
    public String getUniquenessSign() {
        return PathCode;
    }

    @Override
    public String getParentName() {
        return RegionName;
    }

    /**
     * This tree offers no choose-all entry and no search; getChoiceAllExpandable returns null to
     * match.
     */
    @Override
    public boolean hasChoiceAll() {
        return false;
    }

    @Override
    public Region getChoiceAllExpandable() {
        return null;
    }

    @Override
    public boolean hasSeacher() {
        return false;
    }

    /**
     * A root without PathCode is always expandable; any other node reports true only after find
     * has loaded at least one child.
     */
    @Override
    public boolean hasNext() {
        return PathCode == null || !children.isEmpty();
    }
}
