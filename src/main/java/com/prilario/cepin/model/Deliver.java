/*
 * Post subclass that adds an apply date, an int Viewed value and a viewed date to every inherited
 * Post field. It is serialized together with those fields.
 */
package com.prilario.cepin.model;

public class Deliver extends Post {

    private static final long serialVersionUID = -7529374566214185613L;
    private String ApplyDate = "";
    /**
     * Starts at 0; this class gives its values no meaning.
     */
    private int Viewed = 0;
    private String ViewedDate = "";


    public String getApplyDate() {
        return ApplyDate;
    }

    public void setApplyDate(String value) {
        this.ApplyDate = value;
    }

    public int getViewed() {
        return Viewed;
    }

    public void setViewed(int value) {
        this.Viewed = value;
    }

    public String getViewedDate() {
        return ViewedDate;
    }

    public void setViewedDate(String value) {
        this.ViewedDate = value;
    }
}
