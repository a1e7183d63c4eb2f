/*
 * A lighter campus-talk entry holding only the name, id, start time, publish date and address. All
 * five fields default to empty strings, so a getter returns null only if a setter was passed null.
 * Unlike Campus, this class is not Serializable.
 */
package com.prilario.cepin.model;

/**
 * 宣讲会单项实体类
 * 
 * 
 */
public class CampusItem {

	private String FairName = "";
	private String FairId = "";
	private String BeginTime = "";
	private String PublishDate = "";

	private String Address = "";

	public String getAddress() {
		return Address;
	}

	public String getBeginTime() {
		return BeginTime;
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

	public void setAddress(String address) {
		this.Address = address;
	}

	public void setBeginTime(String beginTime) {
		this.BeginTime = beginTime;
	}

	public void setFairId(String fairId) {
		this.FairId = fairId;
	}

	public void setFairName(String fairName) {
		this.FairName = fairName;
	}

	public void setPublishDate(String publishDate) {
		this.PublishDate = publishDate;
	}

}
