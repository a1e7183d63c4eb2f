/*
 * A campus talk with its id, name, start time, address, source and publish date, detail, company,
 * school, city, a collected flag and three social links. CompanyName, SchoolName, City, SourceUrl
 * and the three link fields start as empty strings. FairId, FairName, BeginTime, Address,
 * PublishDate and Detail start as null, so only the first group reads as "" before a setter runs.
 * CampusItem carries five of these fields in a lighter form.
 */
package com.prilario.cepin.model;

import java.io.Serializable;

public class Campus implements Serializable {

	/**
	 * 宣讲会实体类
	 */
	private static final long serialVersionUID = 3872404574624598717L;
	/**
	 * Null until set, unlike the empty-string defaults of the fields declared with an initializer.
	 */
	private String FairId;
	private String FairName;
	private String BeginTime;
	private String Address;
	private String SourceUrl = "";
	private String PublishDate;
	private String Detail;
	private String CompanyName = "";
	private String SchoolName = "";
	private String City = "";
	/**
	 * False until set, so a new object reads as not collected.
	 */
	private boolean HasCollected = false;

	private String Website = "";
	private String Weibo = "";
	private String WeiXin = "";

	public String getAddress() {
		return Address;
	}

	public String getBeginTime() {
		return BeginTime;
	}

	public String getCity() {
		return City;
	}

	public String getCompanyName() {
		return CompanyName;
	}

	public String getDetail() {
		return Detail;
	}

	public String getFairId() {
		return FairId;
	}

	public String getFairName() {
		return FairName;
	}

	public String getPublishDate() {
		return PublishDate;
	}

	public String getSchoolName() {
		return SchoolName;
	}

	public String getSourceUrl() {
		return SourceUrl;
	}

	public String getWebsite() {
		return Website;
	}

	public String getWeiXin() {
		return WeiXin;
	}

	public String getWeibo() {
		return Weibo;
	}

	/**
	 * Named isHasCollected to follow the HasCollected field.
	 */
	public boolean isHasCollected() {
		return HasCollected;
	}

	public void setAddress(String address) {
		this.Address = address;
	}

	public void setBeginTime(String beginTime) {
		this.BeginTime = beginTime;
	}

	public void setCity(String city) {
		this.City = city;
	}

	public void setCompanyName(String companyName) {
		this.CompanyName = companyName;
	}

	public void setDetail(String detail) {
		this.Detail = detail;
	}

	public void setFairId(String fairId) {
		this.FairId = fairId;
	}

	public void setFairName(String fairName) {
		this.FairName = fairName;
	}

	public void setHasCollected(boolean hasCollected) {
		this.HasCollected = hasCollected;
	}

	public void setPublishDate(String publishDate) {
		this.PublishDate = publishDate;
	}

	public void setSchoolName(String schoolName) {
		this.SchoolName = schoolName;
	}

	public void setSourceUrl(String sourceUrl) {
		this.SourceUrl = sourceUrl;
	}

	public void setWebsite(String website) {
		this.Website = website;
	}

	public void setWeiXin(String weiXin) {
		this.WeiXin = weiXin;
	}

	public void setWeibo(String weibo) {
		this.Weibo = weibo;
	}

}
