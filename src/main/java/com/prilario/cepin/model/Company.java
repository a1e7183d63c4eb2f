/*
 * Serializable company profile made of string descriptors, a list of the company's Post positions,
 * a list of environment Picture entries, an int collection flag and a local checked flag. No field
 * has an initialiser, so strings and lists are null until set. isCollection reads the int flag as
 * a boolean, while isChecked and setChecked hold a selection state kept apart from it.
 */
package com.prilario.cepin.model;

import java.io.Serializable;
import java.util.List;

public class Company implements Serializable {
    private static final long serialVersionUID = 5983170154534171869L;

    private String CustomerId;

    public String getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(String value) {
        this.CustomerId = value;
    }

    private String CompanyName;

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String value) {
        this.CompanyName = value;
    }

    private String Logo;

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String value) {
        this.Logo = value;
    }

    private String Introduction;

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String value) {
        this.Introduction = value;
    }

    private String Address;

    public String getAddress() {
        return Address;
    }

    public void setAddress(String value) {
        this.Address = value;
    }

    private String CompanySize;

    public String getCompanySize() {
        return CompanySize;
    }

    public void setCompanySize(String value) {
        this.CompanySize = value;
    }

    private String CompanyNature;

    public String getCompanyNature() {
        return CompanyNature;
    }

    public void setCompanyNature(String value) {
        this.CompanyNature = value;
    }

    /**
     * Kept as a string, not a boolean; this class does not interpret its value.
     */
    private String IsListedCompany;

    public String getIsListedCompany() {
        return IsListedCompany;
    }

    public void setIsListedCompany(String value) {
        this.IsListedCompany = value;
    }

    private String Industry;

    public String getIndustry() {
        return Industry;
    }

    public void setIndustry(String value) {
        this.Industry = value;
    }

    private String Description;

    public String getDescription() {
        return Description;
    }

    public void setDescription(String value) {
        this.Description = value;
    }

    /**
     * Null until set, so code that iterates it must handle the absent case.
     */
    private List<Post> AppPositionInfoList;

    public List<Post> getAppPositionInfoList() {
        return AppPositionInfoList;
    }

    public void setAppPositionInfoList(List<Post> value) {
        this.AppPositionInfoList = value;
    }

    private int IsCollection;

    public int getIsCollection() {
        return IsCollection;
    }

    public void setIsCollection(int value) {
        this.IsCollection = value;
    }

    /**
     * Only exactly 1 counts as collected: 1 gives true, while 0, 2 or -1 all give false.
     */
    public boolean isCollection() {
        return IsCollection == 1;
    }

    private String SpecialRecruitmentUrl;

    public String getSpecialRecruitmentUrl() {
        return SpecialRecruitmentUrl;
    }

    public void setSpecialRecruitmentUrl(String value) {
        this.SpecialRecruitmentUrl = value;
    }

    private String IndustryName;

    public String getIndustryName() {
        return IndustryName;
    }

    public void setIndustryName(String value) {
        this.IndustryName = value;
    }

    /**
     * Independent of Logo; neither getter falls back to the other when one is null.
     */
    private String CompanyLogo;

    public String getCompanyLogo() {
        return CompanyLogo;
    }

    public void setCompanyLogo(String value) {
        this.CompanyLogo = value;
    }

    /**
     * Selection state separate from IsCollection. As a non-transient field, it is written out when
     * the object is serialized.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /** 企业环境图片 */
    private List<Picture> AppEnvironmentList;

    public List<Picture> getAppEnvironmentList() {
        return AppEnvironmentList;
    }

    public void setAppEnvironmentList(List<Picture> appEnvironmentList) {
        AppEnvironmentList = appEnvironmentList;
    }
}
