/*
 * Plain bean of seven subscription filter strings: address, job property, salary, job function,
 * industry, company nature and size. It has getters and setters and no validation.
 */
package com.prilario.cepin.model;

public class PostSubscribe{
	
	/**
	 * Every field starts as an empty string, so getters return "" rather than null until a setter
	 * stores something else; setters accept any value, null included.
	 */
	private String address = "";
	private String jobPropertys = "";
	private String salary = "";
	private String jobFunctions = "";
	private String industries = "";
	private String companyNature = "";
	private String companySize = "";
	
	public String getAddress() {
		return address;
	}
	public String getCompanyNature() {
		return companyNature;
	}
	public String getCompanySize() {
		return companySize;
	}
	public String getIndustries() {
		return industries;
	}
	public String getJobFunctions() {
		return jobFunctions;
	}
	public String getJobPropertys() {
		return jobPropertys;
	}
	public String getSalary() {
		return salary;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setCompanyNature(String companyNature) {
		this.companyNature = companyNature;
	}
	public void setCompanySize(String companySize) {
		this.companySize = companySize;
	}
	public void setIndustries(String industries) {
		this.industries = industries;
	}
	public void setJobFunctions(String jobFunctions) {
		this.jobFunctions = jobFunctions;
	}
	public void setJobPropertys(String jobPropertys) {
		this.jobPropertys = jobPropertys;
	}
	public void setSalary(String salary) {
		this.salary = salary;
	}
}
