/*
 * Serializable holder for one résumé honour, read-only with empty-string defaults; the fixed
 * serialVersionUID stops Java from deriving one from the class shape.
 */
package com.prilario.cepin.model;

import java.io.Serializable;

/**
 * 简历：所获荣誉
 */
public class Honour implements Serializable {
	private static final long serialVersionUID = 7986404004610171581L;

	private String Id = "";
	private String Name = ""; // 荣誉名称
	private String Level = ""; // 级别编码
	private String StartDate = ""; // 获得时间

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
}
