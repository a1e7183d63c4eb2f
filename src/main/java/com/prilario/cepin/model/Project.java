/*
 * Holds one project entry of a resume: id, name, dates, duty, content, description, research level
 * code, project link and whether it counts as research. Every field is a String that starts empty,
 * so a new instance returns "" rather than null from every getter.
 */
package com.prilario.cepin.model;

import java.io.Serializable;

/**
 * 简历：项目经历
 */
public class Project implements Serializable {
	private static final long serialVersionUID = 8003166252872187431L;

	private String Id = "";
	private String Name = ""; // 项目名称
	private String StartDate = "";
	private String EndDate = "";
	private String Duty = ""; // 职责
	private String Content = ""; // 项目内容
	private String Description = ""; // 项目描述
	/**
	 * A code kept as a plain string. Nothing here checks or interprets its value.
	 */
	private String KeyanLevel = ""; // 科研级别编码

	public String getId() {
		return Id;
	}

	public String getName() {
		return Name;
	}

	public String getStartDate() {
		return StartDate;
	}

	public String getEndDate() {
		return EndDate;
	}

	public String getDuty() {
		return Duty;
	}

	public String getContent() {
		return Content;
	}

	public String getDescription() {
		return Description;
	}

	public String getKeyanLevel() {
		return KeyanLevel;
	}

	private String ProjectLink = ""; // 项目链接
	/**
	 * A string even though it holds a yes/no answer, and it starts as "" rather than any true or
	 * false value.
	 */
	private String IsKeyuan = ""; // 是否科研项目

	public String getProjectLink() {
		return ProjectLink;
	}

	public String getIsKeyuan() {
		return IsKeyuan;
	}
}
