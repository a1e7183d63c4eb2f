/*
 * Holds a company's posting entry: its name, id, logo and creation date as strings, plus a list of
 * positions. Every field starts null, including PositionList, so callers must check the list
 * before iterating. The getter returns the stored list itself.
 */
package com.prilario.cepin.model;

import java.io.Serializable;
import java.util.List;

public class CompanyDynamic implements Serializable {
	/**
	 * Changing this constant breaks reading older serialized instances.
	 */
	private static final long serialVersionUID = -6508332364435225119L;
	private String CompanyName;
	private String CreateDate;
	private String CustomerId;
	private String Logo;
	private List<Post> PositionList;

	public String getCompanyName() {
		return CompanyName;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public String getCustomerId() {
		return CustomerId;
	}

	public String getLogo() {
		return Logo;
	}

	public List<Post> getPositionList() {
		return PositionList;
	}

	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public void setCustomerId(String customerId) {
		CustomerId = customerId;
	}

	public void setLogo(String logo) {
		Logo = logo;
	}

	public void setPositionList(List<Post> positionList) {
		PositionList = positionList;
	}
}
