/*
 * Holds one user's profile as plain mutable fields. Each field is read and written only through
 * its matching getter and setter, with no checks or conversion, so null or any string passes
 * straight through and comes back unchanged.
 */
package com.prilario.cepin.model;

/***用户信息对象实体类***/
public class User {
	private String Account;  			//客户号
	private String UserName;       		//客户昵称
	private String Mobile; 				//手机号
	/**
	 * Stored as a raw int. Nothing here maps its values to a meaning or limits its range, so any
	 * int is accepted.
	 */
	private int Gender;            		//性别
	/**
	 * Kept as a string, so no date format or validity is checked when it is set.
	 */
	private String BirthDate;       	//出生日期
	private String PhotoUrl;        	//头像地址
	private String PersonalitySignature;		//个性签名
    private String RealName; 			//姓名
    private String Email; 				//邮箱地址
    private String SchoolId; 			//学校ID
    private String School;       		//学校名称
    private String MajorKey; 			//专业ID
    private String Major;        		//专业名称

    /**
     * Each accessor below returns or replaces its field as is. A setter given null makes the
     * matching getter return null.
     */
    public String getEmail() {
		return Email;
	}
	public void setEmail(String email) {
		Email = email;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public int getGender() {
		return Gender;
	}
	public void setGender(int gender) {
		Gender = gender;
	}
	public String getRealName() {
		return RealName;
	}
	public void setRealName(String realName) {
		RealName = realName;
	}
	public String getBirthDate() {
		return BirthDate;
	}
	public void setBirthDate(String birthDate) {
		BirthDate = birthDate;
	}
	public String getMobile() {
		return Mobile;
	}
	public void setMobile(String mobile) {
		Mobile = mobile;
	}
	public String getPhotoUrl() {
		return PhotoUrl;
	}
	public void setPhotoUrl(String photoUrl) {
		PhotoUrl = photoUrl;
	}
    
	public String getPersonalitySignature() {
		return PersonalitySignature;
	}
	public void setPersonalitySignature(String personalitySignature) {
		PersonalitySignature = personalitySignature;
	}
	public String getSchool() {
		return School;
	}
	public void setSchool(String school) {
		School = school;
	}
	public String getSchoolId() {
		return SchoolId;
	}
	public void setSchoolId(String schoolId) {
		SchoolId = schoolId;
	}
	public String getMajor() {
		return Major;
	}
	public void setMajor(String major) {
		Major = major;
	}
	public String getMajorKey() {
		return MajorKey;
	}
	public void setMajorKey(String majorKey) {
		MajorKey = majorKey;
	}
	public String getAccount() {
		return Account;
	}
	public void setAccount(String account) {
		Account = account;
	}
}
