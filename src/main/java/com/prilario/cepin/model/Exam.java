/*
 * Serializable record of an assessment product and the user's attempt at it. It holds ids, a
 * title, an introduction, an image path, exam and report URLs, string timestamps, an attempt
 * count, a status and a type. Type has a getter but no setter, so this class can only read it.
 */
package com.prilario.cepin.model;

import java.io.Serializable;

public class Exam implements Serializable {
	private static final long serialVersionUID = -8208482790295652371L;

	private String ProductId = "";

	public String getProductId() {
		return ProductId;
	}

	public void setProductId(String value) {
		this.ProductId = value;
	}

	private String UserExamId = "";

	public String getUserExamId() {
		return UserExamId;
	}

	public void setUserExamId(String value) {
		this.UserExamId = value;
	}

	private String Title = "";

	public String getTitle() {
		return Title;
	}

	public void setTitle(String value) {
		this.Title = value;
	}

	private String Introduction = "";

	public String getIntroduction() {
		return Introduction;
	}

	public void setIntroduction(String value) {
		this.Introduction = value;
	}

	private String ImgFilePath = "";

	public String getImgFilePath() {
		return ImgFilePath;
	}

	public void setImgFilePath(String value) {
		this.ImgFilePath = value;
	}

	private String ExamUrl = "";

	public String getExamUrl() {
		return ExamUrl;
	}

	public void setExamUrl(String value) {
		this.ExamUrl = value;
	}

	private String CreateDate = "";

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String value) {
		this.CreateDate = value;
	}

	private String FinishExamTime = "";

	public String getFinishExamTime() {
		return FinishExamTime;
	}

	public void setFinishExamTime(String value) {
		this.FinishExamTime = value;
	}

	/**
	 * Plain int, 0 until set.
	 */
	private int ExamCount;

	public int getExamCount() {
		return ExamCount;
	}

	public void setExamCount(int value) {
		this.ExamCount = value;
	}

	private String ReportUrl = "";

	public String getReportUrl() {
		return ReportUrl;
	}

	public void setReportUrl(String value) {
		this.ReportUrl = value;
	}

	private int Status = 0;

	public int getStatus() {
		return Status;
	}

	public void setStatus(int value) {
		this.Status = value;
	}

	private int Type; // 测评类型，3为职业测评

	public int getType() {
		return Type;
	}

	/** The same as getStatus(): 1 and 4 are finished */
	public int getState() {
		// There is no separate State field; setStatus is the only setter that changes what this
		// returns.
		return getStatus();
	}
}
