/*
 * Read-only detail of one position. String fields default to empty, but Tags and ApplyUsers have
 * no initializer and stay null when absent, so callers must check them.
 */
package com.prilario.cepin.model;

import java.util.ArrayList;

/**
 * 职位详情
 */
public class PostDetail {
	private String PositionName = "";
	private String CompanyName = "";
	private String City = "";
	private String Salary = "";
	private String PositionNature = "";
	private String EducationLevel = "";
	private String Age = "";
	private String WorkYear = "";
	private String PersonNumber = ""; // 招聘人数
	private String PublishDate = "";
	private String HtmlJobDescription = ""; // 职位描述，HTML
	private ArrayList<String> Tags; // 职位标签
	/**
	 * Both flags are 0 unless set, meaning not collected and not delivered.
	 */
	private int IsCollection; // 1 已收藏
	private int IsDeliveried; // 1 已投递
	private String CustomerId = ""; // 公司Id
	/**
	 * The field shares its name with its element type; Java reads ApplyUsers as the type in
	 * declarations and as the field in getApplyUsers.
	 */
	private ArrayList<ApplyUsers> ApplyUsers; // 可联系的招聘者

	public String getPositionName() {
		return PositionName;
	}

	public String getCompanyName() {
		return CompanyName;
	}

	public String getCity() {
		return City;
	}

	public String getSalary() {
		return Salary;
	}

	public String getPositionNature() {
		return PositionNature;
	}

	public String getEducationLevel() {
		return EducationLevel;
	}

	public String getAge() {
		return Age;
	}

	public String getWorkYear() {
		return WorkYear;
	}

	public String getPersonNumber() {
		return PersonNumber;
	}

	public String getPublishDate() {
		return PublishDate;
	}

	public String getHtmlJobDescription() {
		return HtmlJobDescription;
	}

	public ArrayList<String> getTags() {
		return Tags;
	}

	public int getIsCollection() {
		return IsCollection;
	}

	public int getIsDeliveried() {
		return IsDeliveried;
	}

	public String getCustomerId() {
		return CustomerId;
	}

	public ArrayList<ApplyUsers> getApplyUsers() {
		return ApplyUsers;
	}
}
