/*
 * A job application shown in the personal center: the position applied for, its company, where it
 * is and when the application was made. The fields have no defaults, so each getter returns null
 * until its setter runs. toString prints all eight fields for logging.
 */
package com.prilario.cepin.model;

/**
 * 个人中心职位申请M实体类
 * 
 * 
 */
public class BPersonalCenterApply {
	/**
	 * 申请ID
	 */
	private String ApplyId;
	/**
	 * 职位ID
	 */
	private String PositionId;
	/**
	 * 职位名称
	 */
	private String PositionName;
	/**
	 * 公司ID
	 */
	private String CustomerId;
	/**
	 * 公司名称
	 */
	private String CompanyName;
	/**
	 * 所在地ID
	 */
	private String City;
	/**
	 * 所在地
	 */
	private String RegionFullName;
	/**
	 * 申请时间
	 */
	private String ApplyDate;

	public String getApplyDate() {
		return ApplyDate;
	}

	public String getApplyId() {
		return ApplyId;
	}

	/**
	 * Returns the location id, not a name; the readable location is held in RegionFullName.
	 */
	public String getCity() {
		return City;
	}

	public String getCompanyName() {
		return CompanyName;
	}

	/**
	 * The company id, which pairs with CompanyName.
	 */
	public String getCustomerId() {
		return CustomerId;
	}

	public String getPositionId() {
		return PositionId;
	}

	public String getPositionName() {
		return PositionName;
	}

	/**
	 * The readable location that goes with the id in City.
	 */
	public String getRegionFullName() {
		return RegionFullName;
	}

	public void setApplyDate(String applyDate) {
		this.ApplyDate = applyDate;
	}

	public void setApplyId(String applyId) {
		this.ApplyId = applyId;
	}

	public void setCity(String city) {
		this.City = city;
	}

	public void setCompanyName(String companyName) {
		this.CompanyName = companyName;
	}

	public void setCustomerId(String customerId) {
		this.CustomerId = customerId;
	}

	public void setPositionId(String positionId) {
		this.PositionId = positionId;
	}

	public void setPositionName(String positionName) {
		this.PositionName = positionName;
	}

	public void setRegionFullName(String regionFullName) {
		this.RegionFullName = regionFullName;
	}

	@Override
	public String toString() {
		return "BPersonalCenterApply [ApplyId=" + ApplyId + ", PositionId=" + PositionId + ", PositionName="
				+ PositionName + ", CustomerId=" + CustomerId + ", CompanyName=" + CompanyName + ", City=" + City
				+ ", RegionFullName=" + RegionFullName + ", ApplyDate=" + ApplyDate + "]";
	}

}
