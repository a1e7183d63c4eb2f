/*
 * Serializable holder for one student-cadre post on a résumé. The fixed serialVersionUID keeps
 * Java from deriving one from the class shape, and all fields default to empty strings.
 */
package com.prilario.cepin.model;

import java.io.Serializable;

/**
 * 简历：学生干部职务
 */
public class Cadre implements Serializable {
	private static final long serialVersionUID = 4267417605511239617L;

	private String Id = "";
	private String Name = ""; // 职务名称
	private String Level = ""; // 级别编码
	private String StartDate = "";
	private String EndDate = "";

	public String getId() {
		return Id;
	}

	public String getName() {
		return Name;
	}

	public String getLevel() {
		return Level;
	}

	public String getStartDate() {
		return StartDate;
	}

	public String getEndDate() {
		return EndDate;
	}
}
