/*
 * Serializable education entry of a resume. School, major and degree each appear as text plus a
 * code or key, alongside dates, a description, content and several string attributes. All fields
 * default to empty strings and have plain accessors. Only getDescription changes its value on the
 * way out.
 */
package com.prilario.cepin.model;

import java.io.Serializable;

public class Education implements Serializable {
	private static final long serialVersionUID = 5735086898848334392L;

	/**
	 * No-argument constructor; every field keeps its empty-string default.
	 */
	public Education() {
	}

	private String Id = "";

	public String getId() {
		return Id;
	}

	public void setId(String value) {
		this.Id = value;
	}

	private String ResumeId = "";

	public String getResumeId() {
		return ResumeId;
	}

	public void setResumeId(String value) {
		this.ResumeId = value;
	}

	private String StartDate = "";

	public String getStartDate() {
		return StartDate;
	}

	public void setStartDate(String value) {
		this.StartDate = value;
	}

	private String EndDate = "";

	public String getEndDate() {
		return EndDate;
	}

	public void setEndDate(String value) {
		this.EndDate = value;
	}

	private String School = "";

	public String getSchool() {
		return School;
	}

	public void setSchool(String value) {
		this.School = value;
	}

	private String SchoolCode = "";

	public String getSchoolCode() {
		return SchoolCode;
	}

	public void setSchoolCode(String value) {
		this.SchoolCode = value;
	}

	private String Major = "";

	public String getMajor() {
		return Major;
	}

	public void setMajor(String value) {
		this.Major = value;
	}

	private String MajorKey = "";

	public String getMajorKey() {
		return MajorKey;
	}

	public void setMajorKey(String value) {
		this.MajorKey = value;
	}

	private String Degree = "";

	public String getDegree() {
		return Degree;
	}

	public void setDegree(String value) {
		this.Degree = value;
	}

	private String DegreeKey = "";

	public String getDegreeKey() {
		return DegreeKey;
	}

	public void setDegreeKey(String value) {
		this.DegreeKey = value;
	}

	private String Description = "";

	/**
	 * Null, empty and the literal text "null" all read back as "". A stored "null" returns "",
	 * while "Good" returns "Good". The setter stores the raw value, so the field itself can still
	 * hold any of these.
	 */
	public String getDescription() {
		return Description == null || "".equals(Description)
				|| "null".equals(Description) ? "" : Description;
	}

	public void setDescription(String value) {
		this.Description = value;
	}

	private String Content = "";

	public String getContent() {
		return Content;
	}

	public void setContent(String value) {
		this.Content = value;
	}

	/**
	 * Plain string with no interpretation here; the accessors keep the IsAbrot spelling.
	 */
	private String IsAbrot = "";

	public String getIsAbrot() {
		return IsAbrot;
	}

	public void setIsAbrot(String value) {
		this.IsAbrot = value;
	}

	private String SchoolLevel = "";

	public String getSchoolLevel() {
		return SchoolLevel;
	}

	public void setSchoolLevel(String value) {
		this.SchoolLevel = value;
	}

	private String XueWei = "";

	public String getXueWei() {
		return XueWei;
	}

	public void setXueWei(String value) {
		this.XueWei = value;
	}

	private String ScoreRanking = "";

	public String getScoreRanking() {
		return ScoreRanking;
	}

	public void setScoreRanking(String value) {
		this.ScoreRanking = value;
	}
}
