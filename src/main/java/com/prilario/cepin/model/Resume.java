/*
 * Models one resume as a Serializable bean: personal and contact details, education, job
 * expectations, language test scores, nested lists of experience entries and attachments, and a
 * separate work summary. Most members are plain pass-through getters and setters. A few getters
 * normalise what they return, turning null, empty or the text "null" into an empty string, or
 * cutting a stored test score down to a whole number. Lists start as null, and only the skill list
 * is created on demand, through addSkill. Several fields have getters but no setter, and three key
 * getters simply forward to the matching Id getters.
 */
package com.prilario.cepin.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Resume implements Serializable {

	/**
	 * Fixed so serialized resumes still read back; every element type held in the list fields must
	 * itself be Serializable, as Skill is, or writing the object fails with
	 * NotSerializableException.
	 */
	private static final long serialVersionUID = 4476654418721589146L;

	/**
	 * Most String fields start as the empty string, so their getters return "" rather than null on
	 * a fresh instance; those declared without an initialiser, such as IdCardNumber, Birthday and
	 * Keywords, start as null.
	 */
	private String ResumeId = ""; // 简历Id
	private String ResumeName = ""; // 简历名称
	private String ChineseName = ""; // 姓名
	private String PhotoUrlPath = ""; // 照片路径
	private int Status = 0; // 状态 0为不公开 1为公开 默认为0
	private int HR = 1; // 销售状态 默认为1
	private int Gender = 0; // 性别 1为男 0为女 默认为0
	private String Viewed = ""; // "Viewed": 0,
	private String Mobile = ""; // 手机号码
	private String Email = ""; // 电子邮箱
	/**
	 * Each Id or key field and its display text are separate fields that are never kept in sync:
	 * DegreeId and Degree, SchoolId and School, MajorId and Major, WorkYear and WorkYearKey,
	 * Politics and PoliticsKey, Hukou and HukouKey, HealthType and Health. Setting one leaves the
	 * other as it was.
	 */
	private String DegreeId = ""; // 学历Id 总共八个学历Id 详见 DegreeBin
	private String Degree = ""; // 学历类别 比如 硕士
	private String SchoolId = ""; // 学校Id
	private String School = ""; // 学校名称
	private String MajorId = ""; // "MajorId":"00000000000000000000000000000000",
	private String Major = ""; // 专业
	/**
	 * Dates are held as text in whatever form they arrive and are never parsed here, so sorting or
	 * comparing them needs the caller to parse them first.
	 */
	private String GraduateDate = ""; // 毕业日期 16/05/12
	private String CreatDate = ""; // 创建日期
	private String RevisedDate = ""; // 修改日期 16/05/18
	/**
	 * The list fields start as null rather than empty, so callers must check for null before
	 * iterating; only SkillList is created lazily, in addSkill.
	 */
	private ArrayList<WorkExperience> WorkList = null; // 工作经验
	private ArrayList<Skill> SkillList = null; // 个人技能列表
	private ArrayList<Honour> AwardsList = null; // 荣誉列表
	/**
	 * The image path and the raw content are stored separately; nothing here derives one from the
	 * other.
	 */
	private String BarcodeUrl = ""; // 二维码图片路径 //我拍下来我的简历 我的二维码图片 分享给别人的二维码
	private String BarcodeContent = "";
	/**
	 * Age, Marital, Weight, HealthType and ResumeType are primitive ints, so an unset value reads
	 * as 0 rather than null.
	 */
	private int Age;// 年龄

	private String WorkYear = ""; // 工作年限编码
	private String WorkYearKey = ""; // 工作年限名称
	private String JobStatus = ""; // 求职状态
	private String Address = ""; // 通讯地址
	private String Politics = ""; // 政治面貌
	private String PoliticsKey = ""; // 政治面貌编码
	private int Marital; // 婚姻状况
	private String Hukou = ""; // 户口
	private String HukouKey = ""; // 户口编码
	private String ExpectCity = ""; // 期望城市
	private String ExpectEmployType = ""; // 期望工作性质
	private String ExpectSalary = ""; // 期望薪水
	private String ExpectJobFunction = ""; // 期望工作类型
	private String UserRemark = ""; // 用户备注
	private ArrayList<Education> EducationList = null; // 教育经历
	private ArrayList<Language> LanguageList = null; // 语言技能列表
	private ArrayList<Practical> PracticeList = null;// 实践经历
	private ArrayList<Training> TrainingList = null; // 培训经历
	private ArrayList<Project> ProjectList = null; // 项目经历
	private ArrayList<Cadre> StudentLeadersList = null; // 干部职务列表
	private ArrayList<Certificate> CredentialList = null; // 证书列表
	private String AdditionInfo = "";// 补充信息
	private String IdCardNumber;
	private String Birthday;
	private String Region = "";
	private String RegionCode = "";
	private String Keywords;
	/**
	 * This is the only primitive boolean that defaults to true; the other primitive boolean flags
	 * start false.
	 */
	private boolean IsSendCustomer = true; // 公司业务
	private String QQ;
	private String NativeCityKey;
	private String NativeCity;
	private int Weight;
	private int HealthType;
	private String Health;
	/**
	 * Height is text while Weight is an int, so callers read and format the two differently.
	 */
	private String Height;
	private String Nation;
	private String ZipCode;
	private String EmergencyContact;
	private String EmergencyContactPhone;
	/**
	 * This is a boxed Boolean, unlike the other flags, so it is null until setIsAllowDistribution
	 * is called; unboxing the getter's result before then throws NullPointerException.
	 */
	private Boolean IsAllowDistribution;

	private String AvailableType;// 到岗时间
	private String XueWei;// 回显学位

	private String ScoreRanking; // 绩点
	private String Description;// 简历备注

	private int ResumeType;
	/**
	 * Each IsHas flag is stored independently of its score text; nothing here sets it from the
	 * score or checks it against the score.
	 */
	private boolean IsHasCET4Score; // 是否有cet4成绩
	private boolean IsHasCET6Score; // 是否有cet6成绩
	private boolean IsHasTEM4Score; // 是否有tem4成绩
	private boolean IsHasTEM8Score; // 是否有tem8成绩
	private boolean IsHasIELTSScore; // 是否有雅思成绩
	private boolean IsHasTOEFLScore; // 是否有托福成绩
	/**
	 * Test scores are kept as text. The CET4, CET6, TEM4 and TEM8 getters convert them to whole
	 * numbers on read, while the IELTS and TOEFL getters return them unchanged.
	 */
	private String CET4Score; // cet4成绩
	private String CET6Score; // cet6成绩
	private String TEM4Score; // tem4成绩
	private String TEM8Score; // tem8成绩
	private String IELTSScore; // 雅思成绩
	private String TOEFLScore; // 托福成绩
	private boolean IsCompleteResume;// 是否完善简历

	/**
	 * @return 简历Id
	 */
	public String getResumeId() {
		return ResumeId;
	}

	/**
	 * @param resumeId
	 *            简历Id
	 */
	public void setResumeId(String resumeId) {
		ResumeId = resumeId;
	}

	/**
	 * @return 简历名称
	 */
	public String getResumeName() {
		return ResumeName;
	}

	/**
	 * @param resumeName
	 *            简历名称
	 */
	public void setResumeName(String resumeName) {
		ResumeName = resumeName;
	}

	/**
	 * @return 头像路径
	 */
	public String getPhotoUrlPath() {
		return PhotoUrlPath;
	}

	/**
	 * @param photoUrlPath
	 *            头像路径
	 */
	public void setPhotoUrlPath(String photoUrlPath) {
		PhotoUrlPath = photoUrlPath;
	}

	/**
	 * @return 状态 0为不公开 1为公开 默认为0
	 */
	public int getStatus() {
		return Status;
	}

	/**
	 * @param status
	 *            状态 0为不公开 1为公开 默认为0
	 */
	public void setStatus(int status) {
		Status = status;
	}

	/**
	 * @return 1为未被联系 2为被销售联系 3为销售锁定
	 */
	public int getHR() {
		return HR;
	}

	/**
	 * @param hR
	 *            1为未被联系 2为被销售联系 3为销售锁定
	 */
	public void setHR(int hR) {
		HR = hR;
	}

	/**
	 * @return 性别 1为男 0为女 默认为0
	 */
	public int getGender() {
		return Gender;
	}

	/**
	 * @param gender
	 *            性别 1为男 0为女 默认为0
	 */
	public void setGender(int gender) {
		Gender = gender;
	}

	public String getViewed() {
		return Viewed;
	}

	public void setViewed(String viewed) {
		Viewed = viewed;
	}

	/**
	 * @return 手机号码
	 */
	public String getMobile() {
		return Mobile;
	}

	/**
	 * @param mobile
	 *            手机号码
	 */
	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	/**
	 * @return 电子邮箱
	 */
	public String getEmail() {
		return Email;
	}

	/**
	 * @param email
	 *            电子邮箱
	 */
	public void setEmail(String email) {
		Email = email;
	}

	/**
	 * @return 学历Id 共8个编码 详见 BinDegree
	 */
	public String getDegreeId() {
		return DegreeId;
	}

	/**
	 * @param degreeId
	 *            学历Id 共8个编码 详见 BinDegree
	 */
	public void setDegreeId(String degreeId) {
		DegreeId = degreeId;
	}

	/**
	 * @return 学历类型 比如 硕士
	 */
	public String getDegree() {
		return Degree;
	}

	/**
	 * @param degree
	 *            学历类型 比如 硕士
	 */
	public void setDegree(String degree) {
		Degree = degree;
	}

	/**
	 * @return 学校
	 */
	public String getSchoolId() {
		return SchoolId;
	}

	/**
	 * @param schoolId
	 *            学校
	 */
	public void setSchoolId(String schoolId) {
		SchoolId = schoolId;
	}

	/**
	 * @return 学校名
	 */
	public String getSchool() {
		return School;
	}

	/**
	 * @param school
	 *            学校名
	 */
	public void setSchool(String school) {
		School = school;
	}

	/**
	 * @return 专业Id
	 */
	public String getMajorId() {
		return MajorId;
	}

	/**
	 * @param majorId
	 *            专业Id
	 */
	public void setMajorId(String majorId) {
		MajorId = majorId;
	}

	/**
	 * @return 专业
	 */
	public String getMajor() {
		return Major;
	}

	/**
	 * @param major
	 *            专业
	 */
	public void setMajor(String major) {
		Major = major;
	}

	/**
	 * @return 毕业时间
	 */
	public String getGraduateDate() {
		return GraduateDate;
	}

	/**
	 * @param graduateDate
	 *            毕业时间
	 */
	public void setGraduateDate(String graduateDate) {
		GraduateDate = graduateDate;
	}

	/**
	 * @return 创建时间
	 */
	public String getCreatDate() {
		return CreatDate;
	}

	/**
	 * @param creatDate
	 *            创建时间
	 */
	public void setCreatDate(String creatDate) {
		CreatDate = creatDate;
	}

	/**
	 * @return 修改时间
	 */
	public String getRevisedDate() {
		return RevisedDate;
	}

	/**
	 * @param revisedDate
	 *            修改时间
	 */
	public void setRevisedDate(String revisedDate) {
		RevisedDate = revisedDate;
	}

	/**
	 * @return 工作经验
	 */
	public ArrayList<WorkExperience> getWorkList() {
		return WorkList;
	}

	/**
	 * @param workList
	 *            工作经验
	 */
	public void setWorkList(ArrayList<WorkExperience> workList) {
		// List setters store the caller's list itself rather than a copy, so later changes made by
		// the caller show through the getter, and the reverse.
		WorkList = workList;
	}

	/**
	 * @return 个人技能
	 */
	public ArrayList<Skill> getSkillList() {
		return SkillList;
	}

	/**
	 * 添加个人技能
	 */
	public void addSkill(Skill Skill) {
		// Creates the list on first use, so addSkill works even when SkillList was never set or
		// was set to null.
		if (SkillList == null) {
			SkillList = new ArrayList<Skill>();
		}
		// Duplicates are not checked; adding the same Skill twice stores it twice.
		SkillList.add(Skill);
	}

	/**
	 * @param skillList
	 *            个人技能
	 */
	public void setSkillList(ArrayList<Skill> skillList) {
		// Passing null is allowed here; a later addSkill then starts a fresh list.
		SkillList = skillList;
	}

	/**
	 * Does nothing when the list or the argument is null. Otherwise ArrayList.remove drops only
	 * the first element equal to skill, and because Skill does not override equals, that means the
	 * same instance, not an object with matching fields.
	 */
	public void delSkill(Skill skill) {
		if (SkillList != null && skill != null) {
			SkillList.remove(skill);
		}
	}
	
	/**
	 * @return 荣誉列表
	 */
	public ArrayList<Honour> getAwardsList() {
		return AwardsList;
	}

	/**
	 * @param awardsList
	 *            荣誉列表
	 */
	public void setAwardsList(ArrayList<Honour> awardsList) {
		AwardsList = awardsList;
	}

	/**
	 * @return 二维码图片路径 //我拍下来我的简历 我的二维码图片
	 */
	public String getBarcodeUrl() {
		return BarcodeUrl;
	}

	/**
	 * @param BarcodeUrl
	 *            二维码图片路径 //我的拍下来我的简历二维码图片
	 */
	public void setBarcodeUrl(String BarcodeUrl) {
		this.BarcodeUrl = BarcodeUrl;
	}

	/**
	 * @return 中文名字
	 */
	public String getChineseName() {
		return ChineseName;
	}

	/**
	 * @param ChineseName
	 *            中文名字
	 */
	public void setChineseName(String ChineseName) {
		this.ChineseName = ChineseName;
	}

	/**
	 * 简历二维码原数据
	 * 
	 * @return
	 */
	public String getBarcodeContent() {
		return BarcodeContent;
	}

	/**
	 * 简历二维码原数据
	 * 
	 * @param BarcodeContent
	 */
	public void setBarcodeContent(String BarcodeContent) {
		this.BarcodeContent = BarcodeContent;
	}

	public int getAge() {
		return Age;
	}

	/**
	 * Age is stored as given and is not computed from Birthday, so the two can disagree.
	 */
	public void setAge(int age) {
		Age = age;
	}

	public String getWorkYear() {
		return WorkYear;
	}

	public void setWorkYear(String workYear) {
		WorkYear = workYear;
	}

	public String getJobStatus() {
		return JobStatus;
	}

	public void setJobStatus(String jobStatus) {
		JobStatus = jobStatus;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getPolitics() {
		return Politics;
	}

	public void setPolitics(String politics) {
		Politics = politics;
	}

	public int getMarital() {
		return Marital;
	}

	public void setMarital(int marital) {
		Marital = marital;
	}

	public String getHukou() {
		return Hukou;
	}

	public void setHukou(String hukou) {
		Hukou = hukou;
	}

	public String getHukouKey() {
		return HukouKey;
	}

	public void setHukouKey(String hukouKey) {
		HukouKey = hukouKey;
	}

	public String getExpectEmployType() {
		return ExpectEmployType;
	}

	public void setExpectEmployType(String expectEmployType) {
		ExpectEmployType = expectEmployType;
	}

	public String getExpectSalary() {
		return ExpectSalary;
	}

	public void setExpectSalary(String expectSalary) {
		ExpectSalary = expectSalary;
	}

	public String getUserRemark() {
		return UserRemark;
	}

	public void setUserRemark(String userRemark) {
		UserRemark = userRemark;
	}

	public ArrayList<Education> getEducationList() {
		return EducationList;
	}

	public void setEducationList(ArrayList<Education> educationList) {
		EducationList = educationList;
	}

	/**
	 * Declared to return List even though the field is an ArrayList, as getStudentLeadersList is;
	 * both setters still require an ArrayList.
	 */
	public List<Language> getLanguageList() {
		return LanguageList;
	}

	public void setLanguageList(ArrayList<Language> languageList) {
		LanguageList = languageList;
	}

	public ArrayList<Practical> getPracticeList() {
		return PracticeList;
	}

	public void setPracticeList(ArrayList<Practical> practiceList) {
		PracticeList = practiceList;
	}

	public ArrayList<Training> getTrainingList() {
		return TrainingList;
	}

	public void setTrainingList(ArrayList<Training> trainingList) {
		TrainingList = trainingList;
	}

	public ArrayList<Project> getProjectList() {
		return ProjectList;
	}

	public void setProjectList(ArrayList<Project> projectList) {
		ProjectList = projectList;
	}

	public List<Cadre> getStudentLeadersList() {
		return StudentLeadersList;
	}

	public void setStudentLeadersList(ArrayList<Cadre> studentLeadersList) {
		StudentLeadersList = studentLeadersList;
	}

	public ArrayList<Certificate> getCredentialList() {
		return CredentialList;
	}

	public void setCredentialList(ArrayList<Certificate> credentialList) {
		CredentialList = credentialList;
	}

	public String getAdditionInfo() {
		return AdditionInfo;
	}

	public void setAdditionInfo(String additionInfo) {
		AdditionInfo = additionInfo;
	}

	public String getIdCardNumber() {
		return IdCardNumber;
	}

	public void setIdCardNumber(String idCardNumber) {
		IdCardNumber = idCardNumber;
	}

	public String getExpectCity() {
		return ExpectCity;
	}

	public void setExpectCity(String expectCity) {
		ExpectCity = expectCity;
	}

	public String getExpectJobFunction() {
		return ExpectJobFunction;
	}

	public void setExpectJobFunction(String expectJobFunction) {
		ExpectJobFunction = expectJobFunction;
	}

	public String getBirthday() {
		return Birthday;
	}

	public void setBirthday(String birthday) {
		Birthday = birthday;
	}

	public String getWorkYearKey() {
		return WorkYearKey;
	}

	public void setWorkYearKey(String workYearKey) {
		WorkYearKey = workYearKey;
	}

	public String getRegion() {
		return Region;
	}

	public void setRegion(String region) {
		Region = region;
	}

	public String getRegionCode() {
		return RegionCode;
	}

	public void setRegionCode(String regionCode) {
		RegionCode = regionCode;
	}

	public String getPoliticsKey() {
		return PoliticsKey;
	}

	public void setPoliticsKey(String politicsKey) {
		PoliticsKey = politicsKey;
	}

	public String getKeywords() {
		return Keywords;
	}

	public void setKeywords(String keywords) {
		Keywords = keywords;
	}

	public boolean isIsSendCustomer() {
		return IsSendCustomer;
	}

	public void setIsSendCustomer(boolean isSendCustomer) {
		IsSendCustomer = isSendCustomer;
	}

	public String getQQ() {
		// TextUtils.isEmpty is true for both null and "", so this getter never returns null: an
		// unset or empty value reads as "". getNativeCityKey and getNativeCity below follow the
		// same rule.
		return TextUtils.isEmpty(QQ) ? "" : QQ;
	}

	public void setQQ(String qQ) {
		QQ = qQ;
	}

	public String getNativeCityKey() {
		return TextUtils.isEmpty(NativeCityKey) ? "" : NativeCityKey;
	}

	public void setNativeCityKey(String nativeCityKey) {
		NativeCityKey = nativeCityKey;
	}

	public String getNativeCity() {
		return TextUtils.isEmpty(NativeCity) ? "" : NativeCity;
	}

	public void setNativeCity(String nativeCity) {
		NativeCity = nativeCity;
	}

	public int getWeight() {
		return Weight;
	}

	public void setWeight(int weight) {
		Weight = weight;
	}

	public int getHealthType() {
		return HealthType;
	}

	public void setHealthType(int healthType) {
		HealthType = healthType;
	}

	public String getHeight() {
		return Height;
	}

	public void setHeight(String height) {
		Height = height;
	}

	public String getHealth() {
		return Health;
	}

	public void setHealth(String health) {
		Health = health;
	}

	public String getNation() {
		return Nation;
	}

	public void setNation(String nation) {
		Nation = nation;
	}

	public String getZipCode() {
		// Besides null and "", the four-letter text "null" also reads as "", and the two emergency
		// contact getters below repeat this; whitespace-only text is not trimmed and passes
		// through.
		return TextUtils.isEmpty(ZipCode) || "null".equals(ZipCode) ? "" : ZipCode;
	}

	public void setZipCode(String zipCode) {
		ZipCode = zipCode;
	}

	public String getEmergencyContact() {
		return TextUtils.isEmpty(EmergencyContact) || "null".equals(EmergencyContact) ? "" : EmergencyContact;
	}

	public void setEmergencyContact(String emergencyContact) {
		EmergencyContact = emergencyContact;
	}

	public String getEmergencyContactPhone() {
		return TextUtils.isEmpty(EmergencyContactPhone) || "null".equals(EmergencyContactPhone) ? "" : EmergencyContactPhone;
	}

	public void setEmergencyContactPhone(String emergencyContactPhone) {
		EmergencyContactPhone = emergencyContactPhone;
	}

	public Boolean isIsAllowDistribution() {
		return IsAllowDistribution;
	}

	public void setIsAllowDistribution(boolean isAllowDistribution) {
		// Takes a primitive, so once this setter has been called the field can no longer be null
		// through it.
		IsAllowDistribution = isAllowDistribution;
	}

	public String getAvailableType() {
		return AvailableType;
	}

	public void setAvailableType(String availableType) {
		AvailableType = availableType;
	}

	public String getXueWei() {
		return XueWei;
	}

	public void setXueWei(String xueWei) {
		XueWei = xueWei;
	}

	public String getScoreRanking() {
		return ScoreRanking;
	}

	public void setScoreRanking(String scoreRanking) {
		ScoreRanking = scoreRanking;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public int getResumeType() {
		return ResumeType;
	}

	public void setResumeType(int resumeType) {
		ResumeType = resumeType;
	}

	public boolean isIsHasCET4Score() {
		return IsHasCET4Score;
	}

	public void setIsHasCET4Score(boolean isHasCET4Score) {
		IsHasCET4Score = isHasCET4Score;
	}

	public boolean isIsHasCET6Score() {
		return IsHasCET6Score;
	}

	public void setIsHasCET6Score(boolean isHasCET6Score) {
		IsHasCET6Score = isHasCET6Score;
	}

	public boolean isIsHasTEM4Score() {
		return IsHasTEM4Score;
	}

	public void setIsHasTEM4Score(boolean isHasTEM4Score) {
		IsHasTEM4Score = isHasTEM4Score;
	}

	public boolean isIsHasTEM8Score() {
		return IsHasTEM8Score;
	}

	public void setIsHasTEM8Score(boolean isHasTEM8Score) {
		IsHasTEM8Score = isHasTEM8Score;
	}

	public boolean isIsHasIELTSScore() {
		return IsHasIELTSScore;
	}

	public void setIsHasIELTSScore(boolean isHasIELTSScore) {
		IsHasIELTSScore = isHasIELTSScore;
	}

	public boolean isIsHasTOEFLScore() {
		return IsHasTOEFLScore;
	}

	public void setIsHasTOEFLScore(boolean isHasTOEFLScore) {
		IsHasTOEFLScore = isHasTOEFLScore;
	}

	public String getCET4Score() {
		// Starts from the stored text, so null or "" is returned unchanged without parsing; null
		// stays null here, unlike in getQQ.
		String score = CET4Score;
		if (!TextUtils.isEmpty(CET4Score)) {
			try {
				// Parses the text as a float and casts it to int, which drops the fraction toward
				// zero: "425.0" gives "425" and "425.9" also gives "425". Float.valueOf also
				// accepts surrounding whitespace and forms such as "1e2", which gives "100".
				score = (new StringBuilder(String.valueOf((int) Float
						.valueOf(CET4Score).floatValue()))).toString();
			} catch (Exception e) {
				// Text that is not a number, such as "abc", makes Float.valueOf throw; the getter
				// then returns "" instead of failing.
				score = "";
				// printStackTrace only writes to standard error, so the caller sees nothing but
				// the empty result, and "" can mean either no score or an unreadable one.
				e.printStackTrace();
			}
		}
		return score;
	}

	public void setCET4Score(String cET4Score) {
		CET4Score = cET4Score;
	}

	public String getCET6Score() {
		// Same conversion as getCET4Score: null or "" passes through, numbers lose their fraction
		// and unparsable text reads as "". The TEM4 and TEM8 getters below repeat it.
		String score = CET6Score;
		if (!TextUtils.isEmpty(CET6Score)) {
			try {
				score = (new StringBuilder(String.valueOf((int) Float
						.valueOf(CET6Score).floatValue()))).toString();
			} catch (Exception e) {
				score = "";
				e.printStackTrace();
			}
		}
		return score;
	}

	public void setCET6Score(String cET6Score) {
		CET6Score = cET6Score;
	}

	public String getTEM4Score() {
		String score = TEM4Score;
		if (!TextUtils.isEmpty(TEM4Score)) {
			try {
				score = (new StringBuilder(String.valueOf((int) Float
						.valueOf(TEM4Score).floatValue()))).toString();
			} catch (Exception e) {
				score = "";
				e.printStackTrace();
			}
		}
		return score;
	}

	public void setTEM4Score(String tEM4Score) {
		TEM4Score = tEM4Score;
	}

	public String getTEM8Score() {
		String score = TEM8Score;
		if (!TextUtils.isEmpty(TEM8Score)) {
			try {
				score = (new StringBuilder(String.valueOf((int) Float
						.valueOf(TEM8Score).floatValue()))).toString();
			} catch (Exception e) {
				score = "";
				e.printStackTrace();
			}
		}
		return score;
	}

	public void setTEM8Score(String tEM8Score) {
		TEM8Score = tEM8Score;
	}

	public String getIELTSScore() {
		// Returned without conversion, so a stored "6.5" stays "6.5", unlike the CET and TEM
		// scores.
		return IELTSScore;
	}

	public void setIELTSScore(String iELTSScore) {
		IELTSScore = iELTSScore;
	}

	public String getTOEFLScore() {
		return TOEFLScore;
	}

	public void setTOEFLScore(String tOEFLScore) {
		TOEFLScore = tOEFLScore;
	}

	public boolean isIsCompleteResume() {
		return IsCompleteResume;
	}

	public void setIsCompleteResume(boolean isCompleteResume) {
		IsCompleteResume = isCompleteResume;
	}

	/**
	 * These four fields and the work summary fields further down have getters only, apart from
	 * setIsTopResume. No method here assigns the others, so on a new instance they read as null or
	 * false, or "" for the summary strings.
	 */
	private ArrayList<ResumeFile> ResumeAttachmentList; // 简历附件
	private String Introduces; // 附加信息
	private boolean IsOpen; // 是否公开
	private boolean IsTopResume; // 是否默认简历

	public ArrayList<ResumeFile> getResumeAttachmentList() {
		return ResumeAttachmentList;
	}

	public String getIntroduces() {
		return Introduces;
	}

	public boolean isIsOpen() {
		return IsOpen;
	}

	public boolean isIsTopResume() {
		return IsTopResume;
	}

	public void setIsTopResume(boolean isTopResume) {
		IsTopResume = isTopResume;
	}

	/**
	 * Alias for getDegreeId that returns the same value under a key name; getSchoolCode and
	 * getMajorKey below do the same for the school and major ids.
	 */
	public String getDegreeKey() {
		return getDegreeId();
	}

	public String getSchoolCode() {
		return getSchoolId();
	}

	public String getMajorKey() {
		return getMajorId();
	}

	/**
	 * Kept apart from WorkList; nothing in this class derives these fields from the list or keeps
	 * the two in step.
	 */
	private String StartDate = ""; // 最近一段经历的开始时间
	private String EndDate = ""; // 最近一段经历的结束时间
	private String Company = ""; // 最近工作的公司
	private String Industry = ""; // 行业
	private String IndustryKey = "";
	private String JobFunction = ""; // 职位类别
	private String JobFunctionKey = "";

	public String getStartDate() {
		return StartDate;
	}

	public String getEndDate() {
		return EndDate;
	}

	public String getCompany() {
		return Company;
	}

	public String getIndustry() {
		return Industry;
	}

	public String getIndustryKey() {
		return IndustryKey;
	}

	public String getJobFunction() {
		return JobFunction;
	}

	public String getJobFunctionKey() {
		return JobFunctionKey;
	}
}
