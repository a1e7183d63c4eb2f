/*
 * Serializable list-row position whose fields default to empty strings, zero or false. Only
 * IsCollection, IsDeliveried and the local checked flag have setters, so a list can mark a row
 * collected, delivered or selected without reloading it.
 */
package com.prilario.cepin.model;

import java.io.Serializable;

/**
 * 职位（列表项）。字段名即接口JSON的键；Deliver、ShakeInfo在此之上加字段。
 */
public class Post implements Serializable {
	/**
	 * With a fixed serialVersionUID, Java uses this value instead of one derived from the fields.
	 */
	private static final long serialVersionUID = 1L;

	private String PositionId = "";
	private String PositionName = "";
	private String CompanyName = "";
	private String Shortname = ""; // 公司简称
	private String CustomerId = ""; // 公司Id
	private String City = "";
	private String Address = "";
	private String Salary = "";
	private String WorkYear = "";
	private String EducationLevel = "";
	private String Welfare = ""; // 福利，逗号分隔
	private String PublishDate = "";
	/**
	 * Stays 0 when the key is absent, which is not the campus value.
	 */
	private int PositionType; // 1 校园职位
	private boolean IsTop; // 置顶
	private String PositionNature = "";
	private String CollectDate = "";
	private String Logo = "";
	/**
	 * These are ints rather than booleans; PostDetail marks 1 as collected or delivered.
	 */
	private int IsCollection;
	private int IsDeliveried;

	private boolean checked; // 列表中的选中状态，不来自接口

	public String getPositionId() {
		return PositionId;
	}

	public String getPositionName() {
		return PositionName;
	}

	public String getCompanyName() {
		return CompanyName;
	}

	public String getShortname() {
		return Shortname;
	}

	public String getCustomerId() {
		return CustomerId;
	}

	public String getCity() {
		return City;
	}

	public String getAddress() {
		return Address;
	}

	public String getSalary() {
		return Salary;
	}

	public String getWorkYear() {
		return WorkYear;
	}

	public String getEducationLevel() {
		return EducationLevel;
	}

	public String getWelfare() {
		return Welfare;
	}

	public String getPublishDate() {
		return PublishDate;
	}

	public int getPositionType() {
		return PositionType;
	}

	/**
	 * Named isIsTop by the bean pattern for a boolean field called IsTop.
	 */
	public boolean isIsTop() {
		return IsTop;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getPositionNature() {
		return PositionNature;
	}

	public String getCollectDate() {
		return CollectDate;
	}

	public String getLogo() {
		return Logo;
	}

	public int getIsCollection() {
		return IsCollection;
	}

	/**
	 * Changes only this object; no request is sent from here.
	 */
	public void setIsCollection(int isCollection) {
		IsCollection = isCollection;
	}

	public int getIsDeliveried() {
		return IsDeliveried;
	}

	public void setIsDeliveried(int isDeliveried) {
		IsDeliveried = isDeliveried;
	}
}
