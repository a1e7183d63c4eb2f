/*
 * Holds one practical-experience entry of a resume: id, name, title held, start and end dates, and
 * content, read through getters only. It implements Serializable, so Java object streams can write
 * it.
 */
package com.prilario.cepin.model;

import java.io.Serializable;

/**
 * 简历：实践经历
 */
public class Practical implements Serializable {
	/**
	 * A fixed version id. Changing it makes copies serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 1851537126674979378L;

	private String Id = "";
	private String Name = ""; // 实践名称
	private String Title = ""; // 担任职务
	private String StartDate = "";
	private String EndDate = "";
	private String Content = ""; // 实践内容

	public String getId() {
		return Id;
	}

	public String getName() {
		return Name;
	}

	public String getTitle() {
		return Title;
	}

	public String getStartDate() {
		return StartDate;
	}

	public String getEndDate() {
		return EndDate;
	}

	public String getContent() {
		return Content;
	}
}
