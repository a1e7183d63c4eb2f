/*
 * Holds one job application record as plain fields: the position applied to, its company, address
 * and salary, the publish and apply dates, and its viewed status and date. Each field has a getter
 * and setter that store and return values unchanged, with no checks.
 */
package com.prilario.cepin.model;

/**
 * 投递记录
 *
 */
public class DeliverRecord{

	/**
	 * All String fields start as empty strings, so a fresh record returns "" rather than null from
	 * its getters; a setter given null stores null.
	 */
	private String PositionName = "";//职位名称
	private String PositionId = "";//职位ID
	private String PositionNature = "";//职位性质
	private String Address = "";//地址
	private String Salary = "";//薪资
	private String CompanyName = "";//公司名称
	private String CustomerId = "";//公司ID
	/**
	 * Dates are plain strings with no parsing or format check, so sorting or comparing them
	 * depends on the format the caller supplies.
	 */
	private String PublishDate = "";//职位发布日期
	private String ApplyDate = "";//简历投递日期
	/**
	 * Viewed is a raw int starting at 0; no meaning is given to other values here, and setViewed
	 * stores any int unchanged.
	 */
	private int Viewed = 0;//浏览状态
	private String ViewedDate = "";//被浏览日期
	
	public String getAddress() {
		return Address;
	}
	public String getApplyDate() {
		return ApplyDate;
	}
	public String getCompanyName() {
		return CompanyName;
	}
	public String getCustomerId() {
		return CustomerId;
	}
	public String getPositionId() {
		return PositionId;
	}
	public String getPositionName() {
		return PositionName;
	}
	public String getPositionNature() {
		return PositionNature;
	}
	public String getPublishDate() {
		return PublishDate;
	}
	public String getSalary() {
		return Salary;
	}
	public int getViewed() {
		return Viewed;
	}
	public String getViewedDate() {
		return ViewedDate;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public void setApplyDate(String applyDate) {
		ApplyDate = applyDate;
	}
	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}
	public void setCustomerId(String customerId) {
		CustomerId = customerId;
	}
	public void setPositionId(String positionId) {
		PositionId = positionId;
	}
	public void setPositionName(String positionName) {
		PositionName = positionName;
	}
	public void setPositionNature(String positionNature) {
		PositionNature = positionNature;
	}
	public void setPublishDate(String publishDate) {
		PublishDate = publishDate;
	}
	public void setSalary(String salary) {
		Salary = salary;
	}
	public void setViewed(int viewed) {
		Viewed = viewed;
	}
	public void setViewedDate(String viewedDate) {
		ViewedDate = viewedDate;
	}
	
	
}
