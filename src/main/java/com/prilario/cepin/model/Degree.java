/*
 * Serializable record of an academic degree entry: ids and display text for degree, school and
 * major, plus a graduation date, all strings with plain accessors. Every field starts as an empty
 * string, so getters return "" rather than null until a setter stores another value. Setters store
 * whatever they are given, including null.
 */
package com.prilario.cepin.model;

import java.io.Serializable;

public class Degree implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Each id sits beside its display text: DegreeId/Degree, SchoolId/SchoolName and
     * MajorId/Major. Nothing here keeps a pair consistent.
     */
    private String DegreeId = "";

    public String getDegreeId() {
        return DegreeId;
    }

    public void setDegreeId(String value) {
        this.DegreeId = value;
    }

    private String Degree = "";

    public String getDegree() {
        return Degree;
    }

    public void setDegree(String value) {
        this.Degree = value;
    }

    private String SchoolId = "";

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String value) {
        this.SchoolId = value;
    }

    private String SchoolName = "";

    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName(String value) {
        this.SchoolName = value;
    }

    private String MajorId = "";

    public String getMajorId() {
        return MajorId;
    }

    public void setMajorId(String value) {
        this.MajorId = value;
    }

    private String Major = "";

    public String getMajor() {
        return Major;
    }

    public void setMajor(String value) {
        this.Major = value;
    }

    private String GraduateDate = "";

    public String getGraduateDate() {
        return GraduateDate;
    }

    public void setGraduateDate(String value) {
        this.GraduateDate = value;
    }

}
