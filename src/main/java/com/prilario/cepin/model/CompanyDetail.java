/*
 * Gathers a company profile: lists of campus fairs, workplace photos and positions, descriptive
 * strings and a saved-state number. Two of the lists start as empty ArrayLists, but the photo list
 * starts null, so only the photo list needs a null check on a fresh instance. Every list getter
 * returns the stored reference, so callers that add or remove entries change this object directly.
 */
package com.prilario.cepin.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompanyDetail implements Serializable {

	/**
	 * Changing this value breaks deserialization of instances saved under the previous one.
	 */
	private static final long serialVersionUID = 5983170154534171869L;

	private String Address;
	/**
	 * Starts empty rather than null, but setAppCampusFairList can still replace it with null.
	 */
	private List<Campus> AppCampusFairList = new ArrayList<Campus>();
	/**
	 * Has no initializer, so it reads null until setAppEnvironmentList runs.
	 */
	private List<CompanyEnvironment> AppEnvironmentList;
	private List<Post> AppPositionInfoList = new ArrayList<Post>();
	private String CompanyName;
	private String CompanyNature;
	private String CompanySize;
	private String CustomerId;
	private String Description;
	private String Industry;
	private String Introduction;
	/**
	 * A raw number; isCollection turns it into a boolean.
	 */
	private int IsCollection;
	private String IsListedCompany;
	private String Logo;
	private String SpecialRecruitmentUrl;

	public String getAddress() {
		return Address;
	}

	public List<Campus> getAppCampusFairList() {
		return AppCampusFairList;
	}

	public List<CompanyEnvironment> getAppEnvironmentList() {
		return AppEnvironmentList;
	}

	public List<Post> getAppPositionInfoList() {
		return AppPositionInfoList;
	}

	public String getCompanyName() {
		return CompanyName;
	}

	public String getCompanyNature() {
		return CompanyNature;
	}

	public String getCompanySize() {
		return CompanySize;
	}

	public String getCustomerId() {
		return CustomerId;
	}

	public String getDescription() {
		return Description;
	}

	public String getIndustry() {
		return Industry;
	}

	public String getIntroduction() {
		return Introduction;
	}

	public int getIsCollection() {
		return IsCollection;
	}

	public String getIsListedCompany() {
		return IsListedCompany;
	}

	public String getLogo() {
		return Logo;
	}

	public String getSpecialRecruitmentUrl() {
		return SpecialRecruitmentUrl;
	}

	/**
	 * True only when IsCollection equals 1; for example, 0, 2 or -1 all give false. A fresh
	 * instance holds the default 0 and so gives false.
	 */
	public boolean isCollection() {
		return this.IsCollection == 1;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public void setAppCampusFairList(List<Campus> appCampusFairList) {
		AppCampusFairList = appCampusFairList;
	}

	public void setAppEnvironmentList(
			List<CompanyEnvironment> appEnvironmentList) {
		AppEnvironmentList = appEnvironmentList;
	}

	/**
	 * Replaces the list reference; the previous list is neither copied nor merged.
	 */
	public void setAppPositionInfoList(List<Post> appPositionInfoList) {
		AppPositionInfoList = appPositionInfoList;
	}

	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}

	public void setCompanyNature(String companyNature) {
		CompanyNature = companyNature;
	}

	public void setCompanySize(String companySize) {
		CompanySize = companySize;
	}

	public void setCustomerId(String customerId) {
		CustomerId = customerId;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public void setIndustry(String industry) {
		Industry = industry;
	}

	public void setIntroduction(String introduction) {
		Introduction = introduction;
	}

	public void setIsCollection(int isCollection) {
		IsCollection = isCollection;
	}

	public void setIsListedCompany(String isListedCompany) {
		IsListedCompany = isListedCompany;
	}

	public void setLogo(String logo) {
		Logo = logo;
	}

	public void setSpecialRecruitmentUrl(String specialRecruitmentUrl) {
		SpecialRecruitmentUrl = specialRecruitmentUrl;
	}

}
