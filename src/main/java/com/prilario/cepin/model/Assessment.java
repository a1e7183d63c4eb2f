/*
 * An assessment entry with its product and user-exam ids, display text, image path, exam URL,
 * date, status code and count. Every string field starts as an empty string, so the getters return
 * "" rather than null until a setter overrides it. The nested Status enum lists the status codes
 * as the strings "0" to "8", the same type as ExamStatus, so compare getExamStatus() with a Status
 * value's getType() rather than with an integer.
 */
package com.prilario.cepin.model;

import java.io.Serializable;

public class Assessment implements Serializable{
	private static final long serialVersionUID = -8208482790295652371L;
	private String ProductId = "";
	private String UserExamId = "";
	private String Title = "";
	private String Introduction = "";
	private String ImgFilePath = "";
	private String ExamUrl = "";
	private String CreateDate = "";
	private String ExamStatus = "";
	/**
	 * A plain int that is 0 until set.
	 */
	private int ExamCount;

	public String getCreateDate() {
		return CreateDate;
	}

	public int getExamCount() {
		return ExamCount;
	}

	public String getExamStatus() {
		return ExamStatus;
	}

	public String getExamUrl() {
		return ExamUrl;
	}

	public String getImgFilePath() {
		return ImgFilePath;
	}

	public String getIntroduction() {
		return Introduction;
	}

	public String getProductId() {
		return ProductId;
	}

	public String getTitle() {
		return Title;
	}

	public String getUserExamId() {
		return UserExamId;
	}

	public void setCreateDate(String createDate) {
		this.CreateDate = createDate;
	}

	public void setExamCount(int examCount) {
		this.ExamCount = examCount;
	}

	public void setExamStatus(String examStatus) {
		this.ExamStatus = examStatus;
	}

	public void setExamUrl(String examUrl) {
		this.ExamUrl = examUrl;
	}

	public void setImgFilePath(String imgFilePath) {
		this.ImgFilePath = imgFilePath;
	}

	public void setIntroduction(String introduction) {
		this.Introduction = introduction;
	}

	public void setProductId(String productId) {
		this.ProductId = productId;
	}

	public void setTitle(String title) {
		this.Title = title;
	}

	public void setUserExamId(String userExamId) {
		this.UserExamId = userExamId;
	}

	@Override
	public String toString() {
		// The label reads AssessmentCenter, not Assessment, so log output for this class carries
		// that prefix.
		return "AssessmentCenter [ProductId=" + ProductId + ", UserExamId=" + UserExamId + ", Title=" + Title
				+ ", Introduction=" + Introduction + ", ImgFilePath=" + ImgFilePath + ", ExamUrl=" + ExamUrl
				+ ", CreateDate=" + CreateDate + ", ExamStatus=" + ExamStatus + ", ExamCount=" + ExamCount + "]";
	}

	/**
	 * 测评状态
	 * 
	 */
	public static enum Status {
		/**
		 * 0、未开始 1、答题中 2、完成
		 */
		WKS0("0"), DTZ1("1"), WC2("2"), QZJJ3("3"), CPXMZZ4("4"), CPXMGQ5("5"), CPGQ6("6"), DXCE7(
				"7"), CCCE8("8");
		/**
		 * Kept as a String, not an int, so it can be compared directly with the string ExamStatus.
		 * For example, WC2 gives "2".
		 */
		private String type;

		private Status(String type) {
			this.type = type;
		}

		public String getType() {
			return type;
		}
	}
}
