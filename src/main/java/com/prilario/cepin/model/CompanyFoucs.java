/*
 * Holds the summary of one followed company: name, id, logo, size, nature and industry, each a
 * string. All six start as empty text rather than null, so display code can use them before any
 * setter runs. Unlike most types here, it does not implement Serializable.
 */
package com.prilario.cepin.model;

public class CompanyFoucs {
	private String CompanyName="";// 企业名称
	private String CustomerId="";
	private String CompanyLogo = "";// 企业logo
	private String CompanySize = "";// 企业规模
	private String CompanyNature = "";// 企业性质
	private String IndustryName = "";// 所在行业
		
	public String getCompanyLogo() {
		return CompanyLogo;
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
	public String getIndustryName() {
		return IndustryName;
	}
	public void setCompanyLogo(String companyLogo) {
		CompanyLogo = companyLogo;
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
	/**
	 * Stores the value as given; null is accepted and replaces the empty default.
	 */
	public void setIndustryName(String industryName) {
		IndustryName = industryName;
	}
}
