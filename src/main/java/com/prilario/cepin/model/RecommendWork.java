/*
 * Holds one recommended job: record and user ids, company name, short name and size, position id
 * and name, match rate, creation date, employment type, city, salary and customer id. Every value
 * is kept as a String exactly as set, including numeric-looking ones such as MatchRate and Salary,
 * so any parsing or formatting is left to callers. Fields are reached through plain getters and
 * setters with no checks. The class is Serializable with a fixed serialVersionUID.
 */
package com.prilario.cepin.model;

import java.io.Serializable;

/**
 * 
 * File:RecommendWork.java Description: 推荐工作
 * 
 */
public class RecommendWork implements Serializable {

    /**
     * Changing this constant makes previously serialized RecommendWork data unreadable.
     */
    private static final long serialVersionUID = -3712448596686079343L;

    private String Id;
    private String UserId;
    private String CompanyName;
    private String Shortname;
    private String PositionId;
    private String MatchRate;
    private String CreateDate;
    private String PositionName;
    private String EmployType;
    private String City;
    private String Salary;
    private String CustomerId;
    private String CompanySize;
    
	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getPositionId() {
		return PositionId;
	}

	public void setPositionId(String positionId) {
		PositionId = positionId;
	}

	public String getMatchRate() {
		return MatchRate;
	}

	public void setMatchRate(String matchRate) {
		MatchRate = matchRate;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	
	public String getPositionName() {
		return PositionName;
	}

	public void setPositionName(String positionName) {
		PositionName = positionName;
	}

	public String getEmployType() {
		return EmployType;
	}

	public void setEmployType(String employType) {
		EmployType = employType;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	public String getSalary() {
		return Salary;
	}

	public void setSalary(String salary) {
		Salary = salary;
	}

	public String getCustomerId() {
		return CustomerId;
	}

	public void setCustomerId(String customerId) {
		CustomerId = customerId;
	}

	public String getCompanyName() {
		return CompanyName;
	}

	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}

	public String getShortname() {
		return Shortname;
	}

	public void setShortname(String shortname) {
		Shortname = shortname;
	}

	public String getCompanySize() {
		return CompanySize;
	}

	public void setCompanySize(String companySize) {
		CompanySize = companySize;
	}

	/**
	 * Returns the class constant. Because the method is static, it belongs to the class and not to
	 * any instance's data.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
