/*
 * Serializable bean for one School row: an id, a name and an English name, province, country and
 * sort number, with getters and setters and a toString that gives just the name.
 */
package com.prilario.cepin.db.model;

import java.io.Serializable;

public class School implements Serializable {
    private static final long serialVersionUID = 6735914256481669359L;

    /**
     * Every String field starts as "", so an unset field reads as empty rather than null.
     */
    private String SchoolId = ""; // 学校代码
    private String Name = ""; // 学校名称
    private String EnName = ""; // 学校英文名称
    private String Province = ""; // 学校省份
    private String Country = ""; // 学校国家
    private int SortNumber;

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public int getSortNumber() {
        return SortNumber;
    }

    public void setSortNumber(int sortNumber) {
        SortNumber = sortNumber;
    }

    public String getEnName() {
        return EnName;
    }

    public void setEnName(String enName) {
        EnName = enName;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    /**
     * Returns only Name, so string conversion shows the school name alone.
     */
    @Override
    public String toString() {
        return Name;
    }

}
