/*
 * Holds one work-experience entry of a resume as serializable fields read and written through
 * getters and setters. Most string fields start as "" so reads give an empty string rather than
 * null. The five attestor getters also turn null, empty or the literal text "null" into "". All
 * setters store values unchanged, so cleaning happens only on read.
 */
package com.prilario.cepin.model;

import android.text.TextUtils;

import java.io.Serializable;

public class WorkExperience implements Serializable {

	/**
	 * Fixed so objects serialized earlier still deserialize into this class. Changing the value
	 * makes Java reject those older serialized forms with InvalidClassException.
	 */
	private static final long serialVersionUID = -2501415659201978360L;
	/**
	 * The initial "" makes these getters return an empty string until a setter stores null.
	 */
	private String Id = "";  				//工作经历编号
	private String ResumeId = ""; 			//简历编号
	private String StartDate = ""; 			//开始时间
	private String EndDate = ""; 			//结束时间
	private String Company = ""; 			//公司名称
	private String CompanyId = ""; 			//公司Id
	private String Nature = ""; 			//公司性质名称
	private String NatureKey = ""; 			//公司性质Id
	private String Size = ""; 				//公司规模名称
	private String SizeKey = ""; 			//公司规模Id
	private String Industry = ""; 			//行业类别名称
	private String IndustryKey = ""; 		//行业类别Id
	private String JobCity = ""; 			//工作地点名称
	private String JobCityKey = ""; 		//工作地点Id
	private String JobFunction = ""; 		//职位名称
	private String JobFunctionKey = ""; 	//职位Id
	private String Department = ""; 		//所在部门
	private String Description = ""; 		//工作描述
	/**
	 * Defaults to false. Its getter is named isIsAbroad after the field name.
	 */
	private boolean IsAbroad;			  	//是否海外实习
	/**
	 * Unlike its neighbours this field has no initial value, so getCompanyRanking returns null
	 * until it is set.
	 */
	private String CompanyRanking;			//公司排名
	private String Content = ""; 			//工作内容描述
	private String Salary = "";				//工资
	private String AttestorName = "";		//证明人姓名
	private String AttestorRelation = "";	//证明人与应聘者关系
	private String AttestorPosition = "";	//证明人职务
	private String AttestorCompany = "";	//证明人所在公司
	private String AttestorPhone = "";		//证明人电话
	
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getResumeId() {
		return ResumeId;
	}
	public void setResumeId(String resumeId) {
		ResumeId = resumeId;
	}
	public String getStartDate() {
		return StartDate;
	}
	public void setStartDate(String startDate) {
		StartDate = startDate;
	}
	public String getEndDate() {
		return EndDate;
	}
	public void setEndDate(String endDate) {
		EndDate = endDate;
	}
	public String getCompany() {
		return Company;
	}
	public void setCompany(String company) {
		Company = company;
	}
	public String getCompanyId() {
		return CompanyId;
	}
	public void setCompanyId(String companyId) {
		CompanyId = companyId;
	}
	public String getNature() {
		return Nature;
	}
	public void setNature(String nature) {
		Nature = nature;
	}
	public String getNatureKey() {
		return NatureKey;
	}
	public void setNatureKey(String natureKey) {
		NatureKey = natureKey;
	}
	public String getSize() {
		return Size;
	}
	public void setSize(String size) {
		Size = size;
	}
	public String getSizeKey() {
		return SizeKey;
	}
	public void setSizeKey(String sizeKey) {
		SizeKey = sizeKey;
	}
	public String getIndustry() {
		return Industry;
	}
	public void setIndustry(String industry) {
		Industry = industry;
	}
	public String getIndustryKey() {
		return IndustryKey;
	}
	public void setIndustryKey(String industryKey) {
		IndustryKey = industryKey;
	}
	public String getJobCity() {
		return JobCity;
	}
	public void setJobCity(String jobCity) {
		JobCity = jobCity;
	}
	public String getJobCityKey() {
		return JobCityKey;
	}
	public void setJobCityKey(String jobCityKey) {
		JobCityKey = jobCityKey;
	}
	public String getJobFunction() {
		return JobFunction;
	}
	public void setJobFunction(String jobFunction) {
		JobFunction = jobFunction;
	}
	public String getJobFunctionKey() {
		return JobFunctionKey;
	}
	public void setJobFunctionKey(String jobFunctionKey) {
		JobFunctionKey = jobFunctionKey;
	}
	public String getDepartment() {
		return Department;
	}
	public void setDepartment(String department) {
		Department = department;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public boolean isIsAbroad() {
		return IsAbroad;
	}
	public void setIsAbroad(boolean isAbroad) {
		IsAbroad = isAbroad;
	}
	public String getCompanyRanking() {
		return CompanyRanking;
	}
	public void setCompanyRanking(String companyRanking) {
		CompanyRanking = companyRanking;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public String getSalary() {
		return Salary;
	}
	public void setSalary(String salary) {
		Salary = salary;
	}
	/**
	 * Returns "" when the field is null, empty or the four-letter text "null", and the stored
	 * value otherwise. For example, after setAttestorName("null") this returns "" while the field
	 * still holds "null".
	 */
	public String getAttestorName() {
		if(TextUtils.isEmpty(AttestorName) || "null".equals(AttestorName)){
			return "";
		}else{
			return AttestorName;
		}
	}
	/**
	 * Stores the value as given, including null or "null". The raw value stays in the field and in
	 * any serialized form; only the getter hides it.
	 */
	public void setAttestorName(String attestorName) {
		AttestorName = attestorName;
	}
	/**
	 * Same cleaning rule as getAttestorName: null, empty or "null" reads as "".
	 */
	public String getAttestorRelation() {
		if(TextUtils.isEmpty(AttestorRelation) || "null".equals(AttestorRelation)){
			return "";
		}else{
			return AttestorRelation;
		}
	}
	public void setAttestorRelation(String attestorRelation) {
		AttestorRelation = attestorRelation;
	}
	public String getAttestorPosition() {
		if(TextUtils.isEmpty(AttestorPosition) || "null".equals(AttestorPosition)){
			return "";
		}else{
			return AttestorPosition;
		}
	}
	public void setAttestorPosition(String attestorPosition) {
		AttestorPosition = attestorPosition;
	}
	public String getAttestorCompany() {
		if(TextUtils.isEmpty(AttestorCompany) || "null".equals(AttestorCompany)){
			return "";
		}else{
			return AttestorCompany;
		}
	}
	public void setAttestorCompany(String attestorCompany) {
		AttestorCompany = attestorCompany;
	}
	/**
	 * Same cleaning rule, so a phone stored as "null" reads back as an empty string.
	 */
	public String getAttestorPhone() {
		if(TextUtils.isEmpty(AttestorPhone) || "null".equals(AttestorPhone)){
			return "";
		}else{
			return AttestorPhone;
		}
	}
	public void setAttestorPhone(String attestorPhone) {
		AttestorPhone = attestorPhone;
	}

}
