/*
 * Holds a short resume summary: the resume's id and name, the owner's id and name, gender, school,
 * major, degree, graduation date, remark, creation and revision dates, and a completion rate.
 * Every field has a plain getter and setter with no validation. toString returns only the resume
 * name, so any code that shows this object as text sees just that name.
 */
package com.prilario.cepin.model;

import java.io.Serializable;

public class MicroResume implements Serializable {

	private static final long serialVersionUID = 6706622739080726145L;
	private String ResumeId = "";// 简历ID
	private String ResumeName = "";// 简历名称
	private String UserId = "";// 用户ID
	private String ChineseName = "";// 姓名
	/**
	 * Gender starts at 1; no other values are interpreted here, and setGender stores any int.
	 */
	private int Gender = 1;// 性别
	private String School = "";// 学校名称
	private String SchoolId = "";// 学校ID
	private String Major = "";// 专业名称
	/**
	 * Each display name and its id or key (School/SchoolId, Major/MajorKey, Degree/DegreeKey) are
	 * separate fields; setting one never updates the other, so callers must set both together.
	 */
	private String MajorKey = "";// 专业ID
	private String CreateDate = "";// 创建时间
	private String RevisedDate = "";// 修改时间
	private String GraduateDate = "";// 毕业时间
	private String UserRemark = "";// 用户备注
	private String Degree = "";// 学历
	private String DegreeKey = "";// 学历KEY
	/**
	 * CompleteRate has no initializer, so it starts at 0 by Java default, while the String fields
	 * start as "".
	 */
	private int CompleteRate ;// 完成率

	/**
	 * A static accessor for the serialization id, callable without an instance; it returns the
	 * same constant as the field.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getChineseName() {
		return ChineseName;
	}

	public int getCompleteRate() {
		return CompleteRate;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public String getDegree() {
		return Degree;
	}

	public String getDegreeKey() {
		return DegreeKey;
	}

	public int getGender() {
		return Gender;
	}

	public String getGraduateDate() {
		return GraduateDate;
	}

	public String getMajor() {
		return Major;
	}

	public String getMajorKey() {
		return MajorKey;
	}

	public String getResumeId() {
		return ResumeId;
	}

	public String getResumeName() {
		return ResumeName;
	}

	public String getRevisedDate() {
		return RevisedDate;
	}

	public String getSchool() {
		return School;
	}

	public String getSchoolId() {
		return SchoolId;
	}

	public String getUserId() {
		return UserId;
	}

	public String getUserRemark() {
		return UserRemark;
	}

	public void setChineseName(String chineseName) {
		ChineseName = chineseName;
	}

	public void setCompleteRate(int completeRate) {
		CompleteRate = completeRate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public void setDegree(String degree) {
		Degree = degree;
	}

	public void setDegreeKey(String degreeKey) {
		DegreeKey = degreeKey;
	}

	public void setGender(int gender) {
		Gender = gender;
	}

	public void setGraduateDate(String graduateDate) {
		GraduateDate = graduateDate;
	}

	public void setMajor(String major) {
		Major = major;
	}

	public void setMajorKey(String majorKey) {
		MajorKey = majorKey;
	}

	public void setResumeId(String resumeId) {
		ResumeId = resumeId;
	}

	public void setResumeName(String resumeName) {
		ResumeName = resumeName;
	}

	public void setRevisedDate(String revisedDate) {
		RevisedDate = revisedDate;
	}

	public void setSchool(String school) {
		School = school;
	}

	public void setSchoolId(String schoolId) {
		SchoolId = schoolId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public void setUserRemark(String userRemark) {
		UserRemark = userRemark;
	}

	/**
	 * 返回简历名称
	 */
	@Override
	public String toString() {
		// Returns "" when no name was set, and null if setResumeName(null) was called.
		return ResumeName;
	}

}
