/*
 * Holds one training entry of a resume: id, course, organization, start and end dates, and
 * content. It is read-only and serializable, and its fields start as empty strings rather than
 * null.
 */
package com.prilario.cepin.model;

import java.io.Serializable;

/**
 * 简历：培训经历
 */
public class Training implements Serializable {
	/**
	 * A fixed version id. Changing it makes copies serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 7305464747235938445L;

	private String Id = "";
	private String Name = ""; // 培训课程
	private String Organization = ""; // 培训机构
	private String StartDate = "";
	private String EndDate = "";
	private String Content = ""; // 培训内容

	public String getId() {
		return Id;
	}

	public String getName() {
		return Name;
	}

	public String getOrganization() {
		return Organization;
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
