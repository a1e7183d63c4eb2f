package com.prilario.cepin.volley.request;

import android.text.TextUtils;

import com.prilario.cepin.session.UserInfo;

import java.util.HashMap;

/**
 * Builds request parameter maps for authenticated calls. Every builder method writes into the one
 * map this instance owns and returns that same map, not a new one. A map returned earlier
 * therefore keeps changing when later builders run on the same instance. Keys are never removed,
 * so each builder's result also holds every key written by earlier calls. Use a fresh instance per
 * request to keep one call's keys out of the next.
 */
public class CepinAuthRequestParams {
	// Shared by every builder method: each call adds its keys to the same map
	private HashMap<String, String> map = new HashMap<String, String>();

	/**
	 * With a null session the map starts empty and has no tokenId or userId. Every builder still
	 * works and adds only its own keys. With a session, its two values are read once here. Later
	 * changes to the session do not reach the map.
	 */
	public CepinAuthRequestParams(UserInfo session) {
		if (session != null) {
			map.put("tokenId", session.getTokenId());
			map.put("userId", session.getUserId());
		}
	}

	/**
	 * Returns the live map, not a copy. Puts or removes by the caller show up in every later
	 * builder result from this instance. Called alone, it gives just the session keys, or an empty
	 * map when the session was null.
	 */
	public final HashMap<String, String> getAuthParams() {

		return map;
	}

	/**
	 * @Title: getCampusCollectListParams
	 * @Description: TODO获取校招收藏列表
	 * @param @param pageIndex
	 * @param @param pageSize
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> getCampusCollectListParams(String pageIndex, String pageSize) {

		// Unlike the guarded builders near the end of the class, this one stores the values as
		// given. A null argument becomes a null value and "" stays "". Paging values are passed as
		// strings with no numeric check, for example pageIndex "1" and pageSize "20".
		map.put("pageIndex", pageIndex);
		map.put("pageSize", pageSize);

		return map;
	}

	/**
	 * 
	 * @Title: doGetRecruitCollectListParams
	 * @Description: TODO 获取招聘会收藏列表
	 * @param @param pageIndex
	 * @param @param pageSize
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> doGetRecruitCollectListParams(String pageIndex, String pageSize) {

		map.put("pageIndex", pageIndex);
		map.put("pageSize", pageSize);

		return map;
	}

	/**
	 * 
	 * @Title: doGetPractiseCollectListParams
	 * @Description: TODO 获取宣讲会收藏列表
	 * @param @param pageIndex
	 * @param @param pageSize
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> doGetPractiseCollectListParams(String pageIndex, String pageSize) {

		map.put("pageIndex", pageIndex);
		map.put("pageSize", pageSize);

		return map;
	}

	/**
	 * 
	 * @Title: doCollectCampusParams
	 * @Description: TODO 收藏校招
	 * @param @param fairIds
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> doCollectCampusParams(String fairIds) {

		// fairIds is a single string. Any joining of several ids into it is done by the caller;
		// this method passes it unchanged.
		map.put("fairIds", fairIds);
		return map;
	}

	/**
	 * 
	 * @Title: doCollectRecruitParams
	 * @Description: TODO 收藏招聘会
	 * @param @param fairIds
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> doCollectRecruitParams(String fairIds) {

		map.put("fairIds", fairIds);
		return map;
	}

	/**
	 * 
	 * @Title: doCollectPractiseParams
	 * @Description: TODO 收藏宣讲会
	 * @param @param fairIds
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> doCollectPractiseParams(String fairIds) {

		map.put("fairIds", fairIds);
		return map;
	}

	/**
	 * 
	 * @Title: doCancelCollectCampusParams
	 * @Description: TODO 取消校招收藏
	 * @param @param fairIds
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> doCancelCollectCampusParams(String fairIds) {

		map.put("fairIds", fairIds);
		return map;
	}

	/**
	 * 
	 * @Title: doCancelCollectRecruitParams
	 * @Description: TODO 取消招聘会收藏
	 * @param @param fairIds
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> doCancelCollectRecruitParams(String fairIds) {

		map.put("fairIds", fairIds);
		return map;
	}

	/**
	 * 
	 * @Title: doCancelCollectPractiseParams
	 * @Description: TODO 取消宣讲会收藏
	 * @param @param fairIds
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> doCancelCollectPractiseParams(String fairIds) {

		map.put("fairIds", fairIds);
		return map;
	}

	/**
	 * @Title: doGetCalendarMonthCountsParams
	 * @Description: TODO获取日历收藏记录数
	 * @param @param date
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> doGetCalendarMonthCountsParams(String date) {

		// "date" is lower-case here and in the other calendar builders, while the sync upload
		// builders use "Date". The two are different keys.
		map.put("date", date);
		return map;
	}

	/**
	 * @Title: doGetCalendarMonthListParams
	 * @Description: TODO获取某月的日历
	 * @param @param date
	 * @param @param pageIndex
	 * @param @param pageSize
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> doGetCalendarMonthListParams(String date, String pageIndex, String pageSize) {

		// The paging keys share names with the list builders, so on one instance they replace any
		// earlier pageIndex and pageSize.
		map.put("date", date);
		map.put("pageIndex", pageIndex);
		map.put("pageSize", pageSize);
		return map;
	}

	/**
	 * @Title: doGetCalendarDetailsParams
	 * @Description: TODO获取某收藏的日历
	 * @param @param fairId
	 * @param @param type
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> doGetCalendarDetailsParams(String fairId, String type) {

		// The type argument is stored as given, with no check against known values.
		map.put("fairId", fairId);
		map.put("type", type);
		return map;
	}

	/**
	 * @Title: doAddCalendarParams
	 * @Description: TODO添加某条日历
	 * @param @param fairId
	 * @param @param type
	 * @param @param title
	 * @param @param name
	 * @param @param date
	 * @param @param address
	 * @param @param remark
	 * @param @param remindSecond
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> doAddCalendarParams(String fairId, String type, String title, String name, String date, String address, String remark,
			String remindSecond) {

		// All eight fields are stored even when null or empty, so an unset field is sent as an
		// explicit empty value rather than left out.
		map.put("fairId", fairId);
		map.put("type", type);
		map.put("title", title);
		map.put("name", name);
		map.put("date", date);
		map.put("address", address);
		map.put("remark", remark);
		map.put("remindSecond", remindSecond);
		return map;
	}

	/**
	 * @Title: doUpdateCalendarParams
	 * @Description: TODO更新某条日历
	 * @param @param id
	 * @param @param fairId
	 * @param @param type
	 * @param @param title
	 * @param @param name
	 * @param @param date
	 * @param @param address
	 * @param @param remark
	 * @param @param remindSecond
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> doUpdateCalendarParams(String id, String fairId, String type, String title, String name, String date, String address,
			String remark, String remindSecond) {

		// Same keys as doAddCalendarParams plus "id". Running add and then update on one instance
		// would leave the same map with "id" added.
		map.put("id", id);
		map.put("fairId", fairId);
		map.put("type", type);
		map.put("title", title);
		map.put("name", name);
		map.put("date", date);
		map.put("address", address);
		map.put("remark", remark);
		map.put("remindSecond", remindSecond);
		return map;
	}

	/**
	 * @Title: doDeleteCalendarParams
	 * @Description: TODO删除某日历
	 * @param @param ids
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> doDeleteCalendarParams(String ids) {

		// ids is one string that may carry several ids; its format is set by the caller.
		map.put("ids", ids);

		return map;
	}

	/**
	 * 
	 * @Title: savePersonalInfoParams
	 * @Description: TODO保存个人信息
	 * @param @param userName
	 * @param @param gender
	 * @param @param realName
	 * @param @param birthDate
	 * @param @param mobile
	 * @param @param school
	 * @param @param schoolId
	 * @param @param major
	 * @param @param majorKey
	 * @param @param signature
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> savePersonalInfoParams(String userName, String gender, String realName, String birthDate, String mobile, String school,
			String schoolId, String major, String majorKey, String signature) {

		map.put("userName", userName);
		map.put("gender", gender);
		map.put("realName", realName);
		map.put("birthDate", birthDate);
		map.put("mobile", mobile);
		map.put("school", school);
		map.put("schoolId", schoolId);
		map.put("major", major);
		map.put("majorKey", majorKey);
		// The signature parameter is sent under the longer key "personalitySignature", not
		// "signature".
		map.put("personalitySignature", signature);
		return map;
	}

	/**
	 * @Title: savePersonalInfoParams
	 * @Description: TODO保存个人信息：用户昵称及真实姓名,仅支持更新这两个属性
	 * @param @param realName
	 * @param @param nickName
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> savePersonalInfoParams(String realName, String nickName) {

		// These keys are spelled "Realname" and "UserName", unlike "realName" and "userName" in
		// the other overload. HashMap keys are case-sensitive, so calling both overloads on one
		// instance leaves both spellings in the map. The nickName argument goes under "UserName".
		map.put("Realname", realName);
		map.put("UserName", nickName);
		return map;
	}

	/**
	 * @Title: doCalendarSyncDownLoadResultParams
	 * @Description: TODO获取服务器日历数据——确认本地收藏成功
	 * @param @param syncStatus
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> doCalendarSyncDownLoadResultParams(String syncStatus) {

		// syncStatus is stored as given, with no range or value check.
		map.put("syncStatus", syncStatus);
		return map;
	}

	/**
	 * @Title: doCalendarSyncUpLoadParams
	 * @Description: TODO添加提交日历数据更改
	 * @param @param Date
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> doCalendarSyncUpLoadParams(String Date) {

		// Capital-D "Date" differs from the calendar builders' "date". Both can coexist in one
		// map.
		map.put("Date", Date);
		return map;
	}

	/**
	 * @Title: doCollectSyncDownLoadResultParams
	 * @Description: TODO获取服务器收藏数据——确认本地收藏成功
	 * @param @param syncStatus
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> doCollectSyncDownLoadResultParams(String syncStatus) {

		// Same shape as doCalendarSyncDownLoadResultParams; only the endpoint the map is sent to
		// differs.
		map.put("syncStatus", syncStatus);
		return map;
	}

	/**
	 * @Title: doCollectSyncUpLoadParams
	 * @Description: TODO添加提交收藏数据更改
	 * @param @param Date
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> doCollectSyncUpLoadParams(String Date) {

		// Capital-D "Date", as in doCalendarSyncUpLoadParams.
		map.put("Date", Date);
		return map;
	}

	/**
	 * Description:获取简历总览
	 * 
	 * @param resumeId
	 * @return
	 */
	public HashMap<String, String> getResume(String resumeId) {

		// Every lower-case resume builder from here on writes "resumeId". A later one overwrites
		// it on the same instance rather than adding a second value.
		map.put("resumeId", resumeId);
		return map;
	}

	/**
	 * Description:复制简历
	 * 
	 * @param resumeId
	 * @param resumeName
	 * @param isEducation
	 * @param isProject
	 * @param isWork
	 * @param isLanguage
	 * @param isPractical
	 * @param isComputer
	 * @param isCertificate
	 * @param isAward
	 * @param isStudyAchievement
	 * @param isStudentLeaders
	 * @param isSkill
	 * @param isTraining
	 * @param isUserRemark
	 * @param isAdditionInfo
	 * @return
	 */
	public HashMap<String, String> copyResume(String resumeId, String resumeName, boolean isEducation, boolean isProject, boolean isWork, boolean isLanguage, boolean isPractical,
			boolean isComputer, boolean isCertificate, boolean isAward, boolean isStudyAchievement, boolean isStudentLeaders, boolean isSkill, boolean isTraining,
			boolean isUserRemark, boolean isAdditionInfo) {
		map.put("resumeId", resumeId);
		map.put("resumeName", resumeName);
		// String.valueOf(boolean) gives the lower-case text "true" or "false". For example,
		// isEducation=true and isProject=false store "true" and "false". The puts for
		// isCertificate and isComputer run in a different order from the parameters. HashMap
		// iteration does not follow insertion order, so the order of the puts has no effect on the
		// result.
		map.put("isEducation", String.valueOf(isEducation));
		map.put("isProject", String.valueOf(isProject));
		map.put("isWork", String.valueOf(isWork));
		map.put("isLanguage", String.valueOf(isLanguage));
		map.put("isPractical", String.valueOf(isPractical));
		map.put("isCertificate", String.valueOf(isCertificate));
		map.put("isComputer", String.valueOf(isComputer));
		map.put("isAward", String.valueOf(isAward));
		map.put("isStudyAchievement", String.valueOf(isStudyAchievement));
		map.put("isStudentLeaders", String.valueOf(isStudentLeaders));
		map.put("isSkill", String.valueOf(isSkill));
		map.put("isTraining", String.valueOf(isTraining));
		map.put("isUserRemark", String.valueOf(isUserRemark));
		map.put("isAdditionInfo", String.valueOf(isAdditionInfo));
		return map;
	}

	/**
	 * Description:修改简历名称
	 * 
	 * @param resumeId
	 * @param resumeName
	 * @return
	 */
	public HashMap<String, String> updateResumeName(String resumeId, String resumeName) {
		map.put("resumeId", resumeId);
		map.put("resumeName", resumeName);
		return map;
	}

	/**
	 * Description:刷新简历
	 * 
	 * @param resumeId
	 * @return
	 */
	public HashMap<String, String> refreshResume(String resumeId) {
		map.put("resumeId", resumeId);
		return map;
	}

	/**
	 * Description:删除简历
	 * 
	 * @param resumeId
	 * @return
	 */
	public HashMap<String, String> deleteResume(String resumeId) {
		map.put("resumeId", resumeId);
		return map;
	}

	/**
	 * Description:简历预览
	 * 
	 * @param resumeId
	 * @return
	 */
	public HashMap<String, String> resumeView(String resumeId) {
		map.put("resumeId", resumeId);
		return map;
	}

	/**
	 * Description:获取基本信息
	 * 
	 * @return
	 */
	public HashMap<String, String> getResumeBase(String resumeId) {
		map.put("resumeId", resumeId);
		return map;
	}

	/**
	 * Description:更新基本信息
	 * 
	 * @param resumeId
	 * @param chineseName
	 * @param gender
	 * @param birthday
	 * @param politics
	 * @param politicsKey
	 * @param marital
	 * @param mobile
	 * @param email
	 * @param graduateDate
	 * @param region
	 * @param regionCode
	 * @return
	 */
	public HashMap<String, String> updateResumeBase(String resumeId, String chineseName, String gender, String birthday, String politics, String politicsKey,
			String marital, String mobile, String email, String graduateDate, String region, String regionCode) {
		map.put("resumeId", resumeId);
		map.put("chineseName", chineseName);
		map.put("gender", gender);
		map.put("birthday", birthday);
		map.put("politics", politics);
		map.put("politicsKey", politicsKey);
		map.put("marital", marital);
		map.put("mobile", mobile);
		map.put("email", email);
		map.put("graduateDate", graduateDate);
		map.put("region", region);
		map.put("regionCode", regionCode);
		return map;

	}

	/**
	 * Description:获取教育经历列表
	 * 
	 * @param resumeId
	 * @return
	 */
	public HashMap<String, String> getResumeEduList(String resumeId) {
		map.put("resumeId", resumeId);
		return map;
	}

	/**
	 * Description:获取教育经历单项
	 * 
	 * @param resumeId
	 * @param id
	 * @return
	 */
	public HashMap<String, String> getResumeEdu(String resumeId, String id) {
		// The item id goes under the generic key "id", shared with the calendar update and every
		// resume-item builder.
		map.put("resumeId", resumeId);
		map.put("id", id);
		return map;
	}

	/**
	 * Description:指定/新建院校经历列表
	 * 
	 * @param resumeId
	 * @param id
	 * @return
	 */
	public HashMap<String, String> updateResumeEdu(String resumeId, String id, String startDate, String endDate, String school, String schoolCode, String major,
			String majorKey, String degree, String degreeKey, String description, String schoolLevel) {
		map.put("resumeId", resumeId);
		// The id is stored even when null or empty. Whether an empty id means "create" is decided
		// by the receiver, not here.
		map.put("id", id);
		map.put("startDate", startDate);
		map.put("endDate", endDate);
		map.put("school", school);
		map.put("schoolCode", schoolCode);
		map.put("major", major);
		map.put("majorKey", majorKey);
		map.put("degree", degree);
		map.put("degreeKey", degreeKey);
		map.put("description", description);
		map.put("schoolLevel", schoolLevel);
		return map;
	}

	/**
	 * Description:删除院校经历
	 * 
	 * @param resumeId
	 * @param id
	 * @return
	 */
	public HashMap<String, String> deleteResumeEdu(String resumeId, String id) {
		map.put("resumeId", resumeId);
		map.put("id", id);
		return map;
	}

	/**
	 * Description:获取工作经验列表
	 * 
	 * @param resumeId
	 * @return
	 */
	public HashMap<String, String> getResumeWorkList(String resumeId) {
		map.put("resumeId", resumeId);
		return map;
	}

	/**
	 * Description:获取工作经验单项
	 * 
	 * @param resumeId
	 * @param id
	 * @return
	 */
	public HashMap<String, String> getResumeWork(String resumeId, String id) {
		map.put("resumeId", resumeId);
		map.put("id", id);
		return map;

	}

	/**
	 * Description:更新工作经验
	 * 
	 * @param resumeId
	 * @param id
	 * @param startDate
	 * @param endDate
	 * @param company
	 * @param industry
	 * @param industryKey
	 * @param jobCity
	 * @param jobCityKey
	 * @param jobFunction
	 * @param jobFunctionKey
	 * @param content
	 * @param companyRanking
	 * @return
	 */
	public HashMap<String, String> updateResumeWork(String resumeId, String id, String startDate, String endDate, String company, String industry, String industryKey,
			String jobCity, String jobCityKey, String jobFunction, String jobFunctionKey, String content, String companyRanking) {
		map.put("resumeId", resumeId);
		// As in updateResumeEdu, all thirteen values are stored unconditionally, including null
		// ones.
		map.put("id", id);
		map.put("startDate", startDate);
		map.put("endDate", endDate);
		map.put("company", company);
		map.put("industry", industry);
		map.put("industryKey", industryKey);
		map.put("jobCity", jobCity);
		map.put("jobCityKey", jobCityKey);
		map.put("jobFunction", jobFunction);
		map.put("jobFunctionKey", jobFunctionKey);
		map.put("content", content);
		map.put("companyRanking", companyRanking);
		return map;

	}

	/**
	 * Description:删除工作经验
	 * 
	 * @param resumeId
	 * @param id
	 * @return
	 */
	public HashMap<String, String> deleteResumeWork(String resumeId, String id) {
		map.put("resumeId", resumeId);
		map.put("id", id);
		return map;
	}

	/**
	 * Description:获取项目经验列表
	 * 
	 * @param resumeId
	 * @return
	 */
	public HashMap<String, String> getResumeProjectList(String resumeId) {
		map.put("resumeId", resumeId);
		return map;
	}

	/**
	 * Description:获取项目经验单项
	 * 
	 * @param resumeId
	 * @param id
	 * @return
	 */
	public HashMap<String, String> getResumeProject(String resumeId, String id) {
		map.put("resumeId", resumeId);
		map.put("id", id);
		return map;

	}

	/**
	 * Description:更新项目经验
	 * 
	 * @param resumeId
	 * @param id
	 * @param startDate
	 * @param endDate
	 * @param name
	 * @param content
	 * @param duty
	 * @param isKeyuan
	 * @param keyanGroup
	 * @param keyanLevel
	 * @return
	 */
	public HashMap<String, String> updateResumeProject(String resumeId, String id, String startDate, String endDate, String name, String content, String duty,
			String isKeyuan, String keyanGroup, String keyanLevel) {
		map.put("resumeId", resumeId);
		// isKeyuan is a string, not a boolean, so it is passed through exactly as the caller
		// formats it.
		map.put("id", id);
		map.put("startDate", startDate);
		map.put("endDate", endDate);
		map.put("name", name);
		map.put("content", content);
		map.put("duty", duty);
		map.put("isKeyuan", isKeyuan);
		map.put("keyanGroup", keyanGroup);
		map.put("keyanLevel", keyanLevel);
		return map;

	}

	/**
	 * Description:删除项目经验
	 * 
	 * @param resumeId
	 * @param id
	 * @return
	 */
	public HashMap<String, String> deleteResumeProject(String resumeId, String id) {
		map.put("resumeId", resumeId);
		map.put("id", id);
		return map;
	}

	/**
	 * Description:获取实践经验列表
	 * 
	 * @param resumeId
	 * @return
	 */
	public HashMap<String, String> getResumePracticalList(String resumeId) {
		map.put("resumeId", resumeId);
		return map;
	}

	/**
	 * Description:获取实践经验单项
	 * 
	 * @param resumeId
	 * @param id
	 * @return
	 */
	public HashMap<String, String> getResumePractical(String resumeId, String id) {
		map.put("resumeId", resumeId);
		map.put("id", id);
		return map;

	}

	/**
	 * Description:更新实践经验
	 * 
	 * @param resumeId
	 * @param id
	 * @param startDate
	 * @param endDate
	 * @param name
	 * @param content
	 * @param title
	 * @return
	 */
	public HashMap<String, String> updateResumePractical(String resumeId, String id, String startDate, String endDate, String name, String content, String title) {
		map.put("resumeId", resumeId);
		// The "name" and "title" keys overlap with the calendar builders' keys of the same names.
		map.put("id", id);
		map.put("startDate", startDate);
		map.put("endDate", endDate);
		map.put("name", name);
		map.put("content", content);
		map.put("title", title);

		return map;

	}

	/**
	 * Description:删除实践经验
	 * 
	 * @param resumeId
	 * @param id
	 * @return
	 */
	public HashMap<String, String> deleteResumePractical(String resumeId, String id) {
		map.put("resumeId", resumeId);
		map.put("id", id);
		return map;
	}

	/**
	 * Description:获取取得证书列表
	 * 
	 * @param resumeId
	 * @return
	 */
	public HashMap<String, String> getResumeCertificateList(String resumeId) {
		map.put("resumeId", resumeId);
		return map;
	}

	/**
	 * Description:获取取得证书单项
	 * 
	 * @param resumeId
	 * @param id
	 * @return
	 */
	public HashMap<String, String> getResumeCertificate(String resumeId, String id) {
		map.put("resumeId", resumeId);
		map.put("id", id);
		return map;

	}

	/**
	 * Description:更新取得证书
	 * 
	 * @param resumeId
	 * @param id
	 * @param date
	 * @param name
	 * @param content
	 * @return
	 */
	public HashMap<String, String> updateResumeCertificate(String resumeId, String id, String date, String name, String content) {
		map.put("resumeId", resumeId);
		// The "date" key here is the same lower-case key the calendar builders use.
		map.put("id", id);
		map.put("date", date);
		map.put("name", name);
		map.put("content", content);

		return map;

	}

	/**
	 * Description:删除取得证书
	 * 
	 * @param resumeId
	 * @param id
	 * @return
	 */
	public HashMap<String, String> deleteResumeCertificate(String resumeId, String id) {
		map.put("resumeId", resumeId);
		map.put("id", id);
		return map;
	}

	/**
	 * Description:获取获奖经历列表
	 * 
	 * @param resumeId
	 * @return
	 */
	public HashMap<String, String> getResumeAwardList(String resumeId) {
		map.put("resumeId", resumeId);
		return map;
	}

	/**
	 * Description:获取获奖经历单项
	 * 
	 * @param resumeId
	 * @param id
	 * @return
	 */
	public HashMap<String, String> getResumeAward(String resumeId, String id) {
		map.put("resumeId", resumeId);
		map.put("id", id);
		return map;

	}

	/**
	 * Description:更新获奖经历
	 * 
	 * @param resumeId
	 * @param id
	 * @param startDate
	 * @param name
	 * @param level
	 * @return
	 */
	public HashMap<String, String> updatetResumeAward(String resumeId, String id, String startDate, String name, String level) {
		map.put("resumeId", resumeId);
		// The award date goes under "startDate", the key that other items use for a range start.
		map.put("id", id);
		map.put("startDate", startDate);
		map.put("name", name);
		map.put("level", level);

		return map;

	}

	/**
	 * Description:删除获奖经历
	 * 
	 * @param resumeId
	 * @param id
	 * @return
	 */
	public HashMap<String, String> deleteResumeAward(String resumeId, String id) {
		map.put("resumeId", resumeId);
		map.put("id", id);
		return map;
	}

	/**
	 * Description:获取学术成绩列表
	 * 
	 * @param resumeId
	 * @return
	 */
	public HashMap<String, String> getResumeStudyAchievementList(String resumeId) {
		map.put("resumeId", resumeId);
		return map;
	}

	/**
	 * Description:获取学术成绩单项
	 * 
	 * @param resumeId
	 * @param id
	 * @return
	 */
	public HashMap<String, String> getResumeStudyAchievement(String resumeId, String id) {
		map.put("resumeId", resumeId);
		map.put("id", id);
		return map;

	}

	/**
	 * Description:更新学术成绩
	 * 
	 * @param resumeId
	 * @param id
	 * @param scoreDegree
	 * @param scoreDegreeKey
	 * @param scoreGPA
	 * @param scoreRanking
	 * @return
	 */
	public HashMap<String, String> updateResumeStudyAchievement(String resumeId, String id, String scoreDegree, String scoreDegreeKey, String scoreGPA,
			String scoreRanking) {
		map.put("resumeId", resumeId);
		map.put("id", id);
		// scoreGPA and scoreRanking are strings stored without parsing.
		map.put("scoreDegree", scoreDegree);
		map.put("scoreDegreeKey", scoreDegreeKey);
		map.put("scoreGPA", scoreGPA);
		map.put("scoreRanking", scoreRanking);

		return map;

	}

	/**
	 * Description:删除学术成绩
	 * 
	 * @param resumeId
	 * @param id
	 * @return
	 */
	public HashMap<String, String> deleteResumeStudyAchievement(String resumeId, String id) {
		map.put("resumeId", resumeId);
		map.put("id", id);
		return map;
	}

	/**
	 * Description:获取学生干部工作列表
	 * 
	 * @param resumeId
	 * @return
	 */
	public HashMap<String, String> getResumeStudentLeadersList(String resumeId) {
		map.put("resumeId", resumeId);
		return map;
	}

	/**
	 * Description:获取学生干部工作单项
	 * 
	 * @param resumeId
	 * @param id
	 * @return
	 */
	public HashMap<String, String> getResumeStudentLeaders(String resumeId, String id) {
		map.put("resumeId", resumeId);
		map.put("id", id);
		return map;

	}

	/**
	 * Description:更新学生干部工作
	 * 
	 * @param resumeId
	 * @param id
	 * @param startDate
	 * @param endDate
	 * @param name
	 * @param level
	 * @param description
	 * @return
	 */
	public HashMap<String, String> updateResumeStudentLeaders(String resumeId, String id, String startDate, String endDate, String name, String level, String description) {
		map.put("resumeId", resumeId);
		// The "level" key is shared with updatetResumeAward.
		map.put("id", id);
		map.put("startDate", startDate);
		map.put("endDate", endDate);
		map.put("name", name);
		map.put("level", level);
		map.put("description", description);
		return map;

	}

	/**
	 * Description:删除学生干部工作
	 * 
	 * @param resumeId
	 * @param id
	 * @return
	 */
	public HashMap<String, String> deleteResumeStudentLeaders(String resumeId, String id) {
		map.put("resumeId", resumeId);
		map.put("id", id);
		return map;
	}

	/**
	 * Description:获取语言能力列表
	 * 
	 * @param resumeId
	 * @return
	 */
	public HashMap<String, String> getResumeLanguageList(String resumeId) {
		map.put("resumeId", resumeId);
		return map;
	}

	/**
	 * Description:获取语言能力单项
	 * 
	 * @param resumeId
	 * @param id
	 * @return
	 */
	public HashMap<String, String> getResumeLanguage(String resumeId, String id) {
		map.put("resumeId", resumeId);
		map.put("id", id);
		return map;

	}

	/**
	 * Description:更新语言能力
	 * 
	 * @param resumeId
	 * @param id
	 * @param name
	 * @param baseCodeKey
	 * @param speaking
	 * @param writing
	 * @return
	 */
	public HashMap<String, String> updateResumeLanguage(String resumeId, String id, String name, String baseCodeKey, String speaking, String writing) {
		map.put("resumeId", resumeId);
		map.put("id", id);
		map.put("name", name);
		// baseCodeKey is stored under its own name, unlike the "...Key" pairs elsewhere that carry
		// a display value beside the key.
		map.put("baseCodeKey", baseCodeKey);
		map.put("speaking", speaking);
		map.put("writing", writing);

		return map;

	}

	/**
	 * Description:删除语言能力
	 * 
	 * @param resumeId
	 * @param id
	 * @return
	 */
	public HashMap<String, String> deleteResumeLanguage(String resumeId, String id) {
		map.put("resumeId", resumeId);
		map.put("id", id);
		return map;
	}

	/**
	 * Description:获取英语水平
	 * 
	 * @param resumeId
	 * @return
	 */
	public HashMap<String, String> getResumeLanguageLevel(String resumeId) {
		map.put("resumeId", resumeId);
		return map;
	}

	/**
	 * Description:更新英语水平
	 * 
	 * @param resumeId
	 * @param englishLevelKey
	 * @param englishLevel
	 * @param IELTS
	 * @param TOEIC
	 * @param TOEFL
	 * @param BEC
	 * @return
	 */
	public HashMap<String, String> updateResumeLanguageLevel(String resumeId, String englishLevelKey, String englishLevel, String IELTS, String TOEIC, String TOEFL,
			String BEC) {
		map.put("resumeId", resumeId);
		// The exam keys are upper-case and match the parameter names exactly, for example "IELTS".
		map.put("englishLevelKey", englishLevelKey);
		map.put("englishLevel", englishLevel);
		map.put("IELTS", IELTS);
		map.put("TOEIC", TOEIC);
		map.put("TOEFL", TOEFL);
		map.put("BEC", BEC);
		return map;
	}

	/**
	 * Description:获取专业技能列表
	 * 
	 * @param resumeId
	 * @return
	 */
	public HashMap<String, String> getResumeSkillList(String resumeId) {
		map.put("resumeId", resumeId);
		return map;
	}

	/**
	 * Description:获取专业技能单项
	 * 
	 * @param resumeId
	 * @param id
	 * @return
	 */
	public HashMap<String, String> getResumeSkill(String resumeId, String id) {
		map.put("resumeId", resumeId);
		map.put("id", id);
		return map;

	}

	/**
	 * Description:更新专业技能
	 * 
	 * @param resumeId
	 * @param id
	 * @param name
	 * @param masteryLevel
	 * @param usingTime
	 * @return
	 */
	public HashMap<String, String> updateResumeSkill(String resumeId, String id, String name, String masteryLevel, String usingTime) {
		map.put("resumeId", resumeId);
		// masteryLevel and usingTime are stored as given, with no range check.
		map.put("id", id);
		map.put("name", name);
		map.put("masteryLevel", masteryLevel);
		map.put("usingTime", usingTime);

		return map;

	}

	/**
	 * Description:删除专业技能
	 * 
	 * @param resumeId
	 * @param id
	 * @return
	 */
	public HashMap<String, String> deleteResumeSkill(String resumeId, String id) {
		map.put("resumeId", resumeId);
		map.put("id", id);
		return map;
	}

	/**
	 * Description:获取培训列表
	 * 
	 * @param resumeId
	 * @return
	 */
	public HashMap<String, String> getResumeTrainingList(String resumeId) {
		map.put("resumeId", resumeId);
		return map;
	}

	/**
	 * Description:获取培训单项
	 * 
	 * @param resumeId
	 * @param id
	 * @return
	 */
	public HashMap<String, String> getResumeTraining(String resumeId, String id) {
		map.put("resumeId", resumeId);
		map.put("id", id);
		return map;

	}

	/**
	 * Description:更新培训
	 * 
	 * @param resumeId
	 * @param id
	 * @param startDate
	 * @param endDate
	 * @param name
	 * @param content
	 * @param organization
	 * @return
	 */
	public HashMap<String, String> updateResumeTraining(String resumeId, String id, String startDate, String endDate, String name, String content, String organization) {
		map.put("resumeId", resumeId);
		// The organization value is stored only by this builder.
		map.put("id", id);
		map.put("startDate", startDate);
		map.put("endDate", endDate);
		map.put("name", name);
		map.put("content", content);
		map.put("organization", organization);

		return map;

	}

	/**
	 * Description:删除培训
	 * 
	 * @param resumeId
	 * @param id
	 * @return
	 */
	public HashMap<String, String> deleteResumeTraining(String resumeId, String id) {
		map.put("resumeId", resumeId);
		map.put("id", id);
		return map;
	}

	/**
	 * Description:获取计算机能力列表
	 * 
	 * @param resumeId
	 * @return
	 */
	public HashMap<String, String> getResumeComputerList(String resumeId) {
		map.put("resumeId", resumeId);
		return map;
	}

	/**
	 * Description:获取计算机能力单项
	 * 
	 * @param resumeId
	 * @param id
	 * @return
	 */
	public HashMap<String, String> getResumeComputer(String resumeId, String id) {
		map.put("resumeId", resumeId);
		map.put("id", id);
		return map;

	}

	/**
	 * Description:更新计算机能力
	 * 
	 * @param resumeId
	 * @param id
	 * @param date
	 * @param name
	 * @param content
	 * @return
	 */
	public HashMap<String, String> updateResumeComputer(String resumeId, String id, String date, String name, String content) {
		map.put("resumeId", resumeId);
		// Same keys and rules as updateResumeCertificate.
		map.put("id", id);
		map.put("date", date);
		map.put("name", name);
		map.put("content", content);
		return map;

	}

	/**
	 * Description:删除计算机能力
	 * 
	 * @param resumeId
	 * @param id
	 * @return
	 */
	public HashMap<String, String> deleteResumeComputer(String resumeId, String id) {
		map.put("resumeId", resumeId);
		map.put("id", id);
		return map;
	}

	/**
	 * Description:获取个人评语
	 * 
	 * @param resumeId
	 * @return
	 */
	public HashMap<String, String> getResumeUserRemark(String resumeId) {
		map.put("resumeId", resumeId);
		return map;
	}

	/**
	 * Description:修改我的评语
	 * 
	 * @param resumeId
	 * @param userRemark
	 * @return
	 */
	public HashMap<String, String> updateResumeUserRemark(String resumeId, String userRemark) {
		map.put("resumeId", resumeId);
		// userRemark is stored even when empty, so an empty string can be sent to clear the
		// remark.
		map.put("userRemark", userRemark);

		return map;

	}

	/**
	 * Description:获取附加信息
	 * 
	 * @param resumeId
	 * @return
	 */
	public HashMap<String, String> getResumeAdditionInfo(String resumeId) {
		map.put("resumeId", resumeId);
		return map;
	}

	/**
	 * Description:修改附加信息
	 * 
	 * @param resumeId
	 * @param additionInfo
	 * @return
	 */
	public HashMap<String, String> updateResumeAdditionInfo(String resumeId, String additionInfo) {
		map.put("resumeId", resumeId);
		// additionInfo is stored even when empty, so an empty string can be sent to clear it.
		map.put("additionInfo", additionInfo);
		return map;
	}

	/**
	 * Description:获取已经投递简历公司列表
	 * 
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	public HashMap<String, String> getJobApplyList(String pageIndex, String pageSize) {
		map.put("pageIndex", pageIndex);
		map.put("pageSize", pageSize);
		return map;
	}

	/**
	 * Description:投递简历
	 * 
	 * @param positionId
	 * @param resumeId
	 * @param memo
	 * @return
	 */
	public HashMap<String, String> jobApply(String positionId, String resumeId, String memo) {
		// memo is stored even when null. jobApply and getDeliverResumeParams both write
		// "positionId" and "resumeId".
		map.put("positionId", positionId);
		map.put("resumeId", resumeId);
		map.put("memo", memo);
		return map;
	}

	/**
	 * Description:发送邮件
	 * 
	 * @param resumeId
	 * @param sendTo
	 * @param subject
	 * @param memo
	 * @return
	 */
	public HashMap<String, String> sendMail(String resumeId, String sendTo, String subject, String memo) {
		// sendTo and subject are stored as given, with no format check.
		map.put("resumeId", resumeId);
		map.put("sendTo", sendTo);
		map.put("subject", subject);
		map.put("memo", memo);
		return map;
	}

	/**
	 * Stores fairId unconditionally, like getCampusCollectParam.
	 */
	public HashMap<String, String> campusApply(String fairId) {
		map.put("fairId", fairId);
		return map;
	}

	/**
	 * Description:获取消息列表
	 * 
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	public HashMap<String, String> getMessageList(String pageIndex, String pageSize) {
		map.put("pageIndex", pageIndex);
		map.put("pageSize", pageSize);
		return map;
	}

	/**
	 * Description:添加消息日历
	 * 
	 * @param messageId
	 * @param fairId
	 * @param type
	 * @param title
	 * @param name
	 * @param date
	 * @param address
	 * @param remark
	 * @param remindSecond
	 * @return
	 */
	public HashMap<String, String> addMessageCalendar(String messageId, String fairId, String type, String title, String name, String date, String address,
			String remark, String remindSecond) {
		// messageId plus the same nine keys as doAddCalendarParams. A calendar builder run on the
		// same instance would overwrite these.
		map.put("messageId", messageId);
		map.put("fairId", fairId);
		map.put("type", type);
		map.put("title", title);
		map.put("name", name);
		map.put("date", date);
		map.put("address", address);
		map.put("remark", remark);
		map.put("remindSecond", remindSecond);
		return map;
	}

	/**
	 * @Title: getMyAssessmentList
	 * @Description: TODO获取我参加的测评列表
	 * @param @param pageIndex
	 * @param @param pageSize
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> getMyAssessmentList(String pageIndex, String pageSize) {
		map.put("pageIndex", pageIndex);
		map.put("pageSize", pageSize);
		return map;
	}

	/**
	 * @Title: startAssessment
	 * @Description: TODO开始测评 开启测评流程
	 * @param @param userExamId
	 * @param @param productId
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> startAssessment(String userExamId, String productId) {
		// Both ids are stored even when null.
		map.put("userExamId", userExamId);
		map.put("productId", productId);

		return map;
	}

	/**
	 * @Title: addMicroRecord
	 * @Description: TODO 添加分享微测评记录
	 * @param @param productId
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> addMicroRecord(String productId) {
		map.put("productId", productId);
		return map;
	}

	/**
	 * @Title: getExamReportUrl
	 * @Description: TODO获取微测评报告页面URL 可能返回普通文字报告、图片或其它类图他报告
	 * @param @param userExamId
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> getExamReportUrl(String userExamId) {
		map.put("userExamId", userExamId);
		return map;
	}

	/**
	 * @Title: addComment
	 * @Description: TODO发表讨论
	 * @param @param content
	 * @param @param newsId
	 * @param @param parentId
	 * @param @param replyCommentId
	 * @param @param replyUserId
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> addComment(String content, String newsId, String parentId, String replyCommentId, String replyUserId) {
		// All five keys are always present, so a top-level comment carries parentId,
		// replyCommentId and replyUserId as null or "" rather than omitting them.
		map.put("content", content);
		map.put("newsId", newsId);
		map.put("parentId", parentId);
		map.put("replyCommentId", replyCommentId);
		map.put("replyUserId", replyUserId);

		return map;
	}

	/**
	 * @Title: getMyCommentLists
	 * @Description: TODO获取自已的评论列表
	 * @param @param pageIndex
	 * @param @param pageSize
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> getMyCommentLists(String pageIndex, String pageSize) {
		map.put("pageIndex", pageIndex);
		map.put("pageSize", pageSize);
		return map;
	}

	/**
	 * @Title: deleteComment
	 * @Description: TODO删除自已的评论
	 * @param @param commentIds
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> deleteComment(String commentIds) {
		// commentIds is one string that may carry several ids; its format is set by the caller.
		map.put("commentIds", commentIds);
		return map;
	}

	/**
	 * @Title: addAsk
	 * @Description: TODO发表求助
	 * @param @param title
	 * @param @param content
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> addAsk(String title, String content) {
		map.put("title", title);
		map.put("content", content);
		return map;
	}

	/**
	 * @Title: addAskComment
	 * @Description: TODO发表求助批复
	 * @param @param content
	 * @param @param askId
	 * @param @param parentId
	 * @param @param replyUserId
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> addAskComment(String content, String askId, String parentId, String replyUserId) {
		// As in addComment, parentId and replyUserId are always present, even when empty.
		map.put("content", content);
		map.put("askId", askId);
		map.put("parentId", parentId);
		map.put("replyUserId", replyUserId);
		return map;
	}

	/**
	 * @Title: getMyAskLists
	 * @Description: TODO获取自已的求助列表
	 * @param @param pageIndex
	 * @param @param pageSize
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> getMyAskLists(String pageIndex, String pageSize) {
		map.put("pageIndex", pageIndex);
		map.put("pageSize", pageSize);
		return map;
	}

	/**
	 * @Title: deleteAskComment
	 * @Description: TODO删除求助
	 * @param @param commentIds
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> deleteAskComment(String commentIds) {
		// The key is "commentIds", the same key deleteComment uses.
		map.put("commentIds", commentIds);
		return map;
	}

	/**
	 * @Title: getMyAskCommentLists
	 * @Description: TODO获取自已的求助批复列表
	 * @param @param pageIndex
	 * @param @param pageSize
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> getMyAskCommentLists(String pageIndex, String pageSize) {
		map.put("pageIndex", pageIndex);
		map.put("pageSize", pageSize);
		return map;
	}

	/**
	 * @Title: getDynamicNumLists
	 * @Description: TODO获取动态数量
	 * @param @param UUID
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> getDynamicNumLists(String UUID) {
		// "UUID" is an upper-case key; the subscribe and list builders write the same key.
		map.put("UUID", UUID);
		return map;
	}

	/**
	 * @Title: getAssessmentList
	 * @Description: TODO职业测评列表
	 * @param @param pageIndex
	 * @param @param pageSize
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> getAssessmentList(String pageIndex, String pageSize) {
		map.put("pageIndex", pageIndex);
		map.put("pageSize", pageSize);

		return map;
	}

	/**
	 * 
	 * @Title: getRecruitListParams
	 * @Description: TODO获取招聘会列表
	 * @param @param pageIndex
	 * @param @param pageSize
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> getRecruitListParams(String city, String Nature, String Salary, String pageIndex, String pageSize) {
		// "city" is lower-case but "Nature" and "Salary" are capitalised; these spellings are the
		// keys as stored.
		map.put("city", city);
		map.put("Nature", Nature);
		map.put("Salary", Salary);
		map.put("pageIndex", pageIndex);
		map.put("pageSize", pageSize);
		return map;
	}

	/**
	 * 
	 * @Title: getMessageListParams
	 * @Description: TODO获取消息列表
	 * @param @param pageIndex
	 * @param @param pageSize
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> getMessageListParams(String pageIndex, String pageSize) {
		map.put("pageIndex", pageIndex);
		map.put("pageSize", pageSize);
		return map;
	}

	/**
	 * 
	 * @Title: getRecordListParams
	 * @Description: TODO获取测评记录列表
	 * @param @param pageIndex
	 * @param @param pageSize
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> getRecordListParams(String pageIndex, String pageSize) {
		map.put("pageIndex", pageIndex);
		map.put("pageSize", pageSize);
		return map;
	}

	/**
	 * UUID and the paging values are stored unconditionally.
	 */
	public final HashMap<String, String> getCampusListParams(String UUID, String pageIndex, String pageSize) {

		map.put("UUID", UUID);
		map.put("pageIndex", pageIndex);
		map.put("pageSize", pageSize);
		return map;
	}

	/**
	 * 
	 * @Title: getDynamicPositionList
	 * @Description: TODO获取职位列表
	 * @param @param pageIndex
	 * @param @param pageSize
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> getDynamicPositionList(String UUID, String pageIndex, String pageSize) {

		// Same three keys as getCampusListParams.
		map.put("UUID", UUID);
		map.put("pageIndex", pageIndex);
		map.put("pageSize", pageSize);

		return map;
	}

	/**
	 * 
	 * @Title: getPostDetailParam
	 * @Description: TODO获取 职位详情参数
	 * @param @param postId
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> getPostDetailParam(String postId) {
		// The postId argument is stored under "positionId", the same key that getCollectParam,
		// sendPostCollectParam and getDeliverResumeParams write. Any one of them run later on the
		// same instance overwrites it.
		map.put("positionId", postId);
		return map;
	}

	/**
	 * 
	 * @Title: getCampusDetailParam
	 * @Description: TODO获取 招聘会详情参数
	 * @param @param campusId
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> getCampusDetailParam(String campusId) {
		// The campusId argument is stored under "fairId", the key the campus collect and cancel
		// builders also use.
		map.put("fairId", campusId);
		return map;
	}

	/**
	 * 
	 * @Title: getPositionSearchParam
	 * @Description: TODO获取 职位搜索 参数
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> getPositionSearchParam(String key, String pageIndex, String pageSize, String t, String city, String Salary, String Nature) {
		// The key argument is stored under capital-K "Key". The t argument is stored as given,
		// with no check.
		map.put("Key", key);
		map.put("t", t);
		map.put("city", city);
		map.put("Nature", Nature);
		map.put("Salary", Salary);
		map.put("pageIndex", pageIndex);
		map.put("pageSize", pageSize);
		return map;
	}

	/**
	 * 
	 * @Title: getCancelCollectPostsParam
	 * @Description: TODO获取 取消收藏 参数
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> getCancelCollectPostsParam(String positionIds) {
		// positionIds is a plural key, separate from the singular "positionId".
		map.put("positionIds", positionIds);
		return map;
	}

	/**
	 * 
	 * @Title: getCancelCollectEnterprisesParam
	 * @Description: TODO获取 取消收藏 参数
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> getCancelCollectEnterprisesParam(String customerIds) {
		// customerIds is a plural key, separate from the singular "customerId".
		map.put("customerIds", customerIds);
		return map;
	}

	/**
	 * 
	 * @Title: getCampusSubscribeParam
	 * @Description: TODO获取 校招订阅 参数
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> getCampusSubscribeParam(String UUID) {
		map.put("UUID", UUID);
		return map;
	}

	/**
	 * 
	 * @Title: getWorkSubscribeParam
	 * @Description: TODO获取 职位订阅 参数
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> getWorkSubscribeParam(String UUID) {
		map.put("UUID", UUID);
		return map;
	}

	/**
	 * 
	 * @Title: sendCampusSubscribeParam
	 * @Description: TODO发送 校招订阅 参数
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> sendCampusSubscribeParam(String UUID, String schools) {
		map.put("UUID", UUID);
		// UUID is always stored, even when null, because HashMap accepts null values. schools is
		// added only when non-empty, so an empty selection leaves the key absent rather than
		// mapped to "".
		if (!TextUtils.isEmpty(schools)) {
			map.put("schools", schools);
		}
		return map;
	}

	/**
	 * 
	 * @Title: sendWorkSubscribeParam
	 * @Description: TODO发送 职位订阅 参数
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> sendWorkSubscribeParam(String UUID, String address, String jobPropertys, String salary, String jobFunctions, String industries,
			String companyNature, String companySize) {
		// All eight values are stored even when empty, unlike sendCampusSubscribeParam, which
		// drops an empty schools value.
		map.put("UUID", UUID);
		map.put("address", address);
		map.put("jobPropertys", jobPropertys);
		map.put("salary", salary);
		map.put("jobFunctions", jobFunctions);
		map.put("industries", industries);
		map.put("companyNature", companyNature);
		map.put("companySize", companySize);

		return map;
	}

	/**
	 * 
	 * @Title: sendCancelCampusParam
	 * @Description: TODO 取消 收藏/报名 参数
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> sendCancelCampusParam(String fairIds) {

		// The plural "fairIds" key is separate from the singular "fairId" used by
		// getCampusCancelCollectParam.
		map.put("fairIds", fairIds);

		return map;
	}

	/**
	 * 
	 * @Title: getCollectParam
	 * @Description: TODO 获取 收藏/报名 参数
	 * @param @return 设定参数
	 * @return HashMap<String,String> 返回类型
	 * @throws
	 */
	public final HashMap<String, String> getCollectParam(String positionId) {
		map.put("positionId", positionId);

		return map;
	}

	/**
	 * 
	 * @Title: getCampusCancelCollectParam
	 * @Description: TODO 获取 取消收藏 宣讲会、招聘会 参数
	 * @param @param fairId
	 * @param @return
	 * @return HashMap<String,String>
	 * @throws
	 */
	public final HashMap<String, String> getCampusCancelCollectParam(String fairId) {
		// Singular "fairId", one id per call.
		map.put("fairId", fairId);
		return map;
	}

	/**
	 * 
	 * @Title: getCampusCollectParam
	 * @Description: TODO获取 校招、招聘会 等收藏接口 参数
	 * @param @param fairId
	 * @return HashMap<String,String>
	 * @throws
	 */
	public final HashMap<String, String> getCampusCollectParam(String fairId) {

		map.put("fairId", fairId);
		return map;
	}

	/**
	 * 
	 * @Title: getCompanyCampusParams
	 * @Description: TODO获取 举办的校园招聘会 参数
	 * @param @param pageIndex
	 * @param @param pageSize
	 * @param @param customerId
	 * @param @return
	 * @return HashMap<String,String>
	 * @throws
	 */
	public final HashMap<String, String> getCompanyCampusParams(String pageIndex, String pageSize, String customerId) {

		// The paging keys are shared with every list builder; customerId is shared with the
		// company collect builders.
		map.put("customerId", customerId);
		map.put("pageIndex", pageIndex);
		map.put("pageSize", pageSize);
		return map;
	}

	/**
	 * 
	 * @Title: getCompanyPostParams
	 * @Description: TODO获取 在招职位 参数
	 * @param @param pageIndex
	 * @param @param pageSize
	 * @param @param customerId
	 * @param @return
	 * @return HashMap<String,String>
	 * @throws
	 */
	public final HashMap<String, String> getCompanyPostParams(String pageIndex, String pageSize, String customerId) {

		map.put("customerId", customerId);
		map.put("pageIndex", pageIndex);
		map.put("pageSize", pageSize);
		return map;
	}

	/**
	 * 
	 * @Title: getCompanyCollectParams
	 * @Description:TODO 获取 公司收藏接口 参数
	 * @param @param customerId
	 * @param @return
	 * @return HashMap<String,String>
	 * @throws
	 */
	public final HashMap<String, String> getCompanyCollectParams(String customerId) {

		// Same single key as getCompanyCollectCancelParams; only the endpoint the map is sent to
		// differs.
		map.put("customerId", customerId);
		return map;
	}

	/**
	 * 
	 * @Title: getCompanyCollectCancelParams
	 * @Description:TODO 获取 公司取消收藏接口 参数
	 * @param @param customerId
	 * @param @return
	 * @return HashMap<String,String>
	 * @throws
	 */
	public final HashMap<String, String> getCompanyCollectCancelParams(String customerId) {

		map.put("customerId", customerId);
		return map;
	}

	/**
	 * 
	 * @Title: getUserParams
	 * @Description: TODO 获取 联系HR 参数
	 * @param @param userId
	 * @param @return
	 * @return HashMap<String,String>
	 * @throws
	 */
	public final HashMap<String, String> getUserParams(String userId) {

		// The userId argument is stored under "friendUserId". It never replaces the "userId" key
		// the constructor took from the session, so both ids sit in the map side by side.
		map.put("friendUserId", userId);

		return map;
	}

	/**
	 * 
	 * @Title: getDeliverResumeParams
	 * @Description: TODO 获取 投递简历 参数
	 * @param @param postId
	 * @param @param resumeId
	 * @param @return
	 * @return HashMap<String,String>
	 * @throws
	 */
	public final HashMap<String, String> getDeliverResumeParams(String postId, String resumeId) {

		// postId is stored as "positionId", the same key jobApply writes.
		map.put("positionId", postId);
		map.put("resumeId", resumeId);
		return map;
	}

	/**
	 * 
	 * @Title: getRongPositionParams
	 * @Description: TODO 获取 融云 列表 参数
	 * @param @param sendUserId
	 * @param @param targetUserId
	 * @param @return
	 * @return HashMap<String,String>
	 * @throws
	 */
	public final HashMap<String, String> getRongPositionParams(String sendUserId, String targetUserId) {
		// These keys are capitalised ("SendUserId", "TargetUserId") and do not touch the session's
		// "userId".
		map.put("SendUserId", sendUserId);
		map.put("TargetUserId", targetUserId);
		return map;
	}

	/**
	 * 
	 * @Title: saveRongPositionParams
	 * @Description: TODO 保存 融云 职位参数
	 * @param @param sendUserId
	 * @param @param targetUserId
	 * @param @param positionId
	 * @param @param positionName
	 * @param @param companyId
	 * @param @param companyName
	 * @param @return
	 * @return HashMap<String,String>
	 * @throws
	 */
	public final HashMap<String, String> saveRongPositionParams(String sendUserId, String targetUserId, String positionId, String positionName, String companyId,
			String companyName) {
		// The same two capitalised user keys as getRongPositionParams, plus the position and
		// company fields, all stored unconditionally.
		map.put("SendUserId", sendUserId);
		map.put("TargetUserId", targetUserId);
		map.put("PositionId", positionId);
		map.put("PositionName", positionName);
		map.put("CompanyId", companyId);
		map.put("CompanyName", companyName);
		return map;
	}

	/**
	 * 
	 * @Title: getResumeDetailParams
	 * @Description: TODO获取简历详情 参数
	 * @param @param ResumeId
	 * @param @return
	 * @return HashMap<String,String>
	 * @throws
	 */
	public final HashMap<String, String> getResumeDetailParams(String ResumeId) {

		// TextUtils.isEmpty is true for both null and "", so either one leaves "ResumeId" out of
		// the map. "ResumeId" with a capital R is a separate key from the "resumeId" used by the
		// lower-case resume methods. After calls of both families, the map carries both.
		if (!TextUtils.isEmpty(ResumeId)) {
			map.put("ResumeId", ResumeId);
		}
		return map;
	}

	/**
	 * 
	 * @Title: getAddResumeHonourParams
	 * @Description:TODO 增加获奖经历 参数
	 * @param @param ResumeId
	 * @param @param honourName
	 * @param @param honourTime
	 * @param @param honourDescription
	 * @param @return
	 * @return HashMap<String,String>
	 * @throws
	 */
	public final HashMap<String, String> getAddResumeHonourParams(String ResumeId, String honourName, String honourTime, String honourDescription) {
		// Each of the four fields is added only when it is non-empty, so a partly filled form
		// yields only the keys it has. A skipped key is not cleared either: if an earlier call on
		// this instance set "HonourName", that older value stays. Example: honourName "A" with the
		// other three empty gives ResumeId (if set), HonourName=A, plus the session keys.
		if (!TextUtils.isEmpty(ResumeId)) {
			map.put("ResumeId", ResumeId);
		}
		if (!TextUtils.isEmpty(honourName)) {
			map.put("HonourName", honourName);
		}
		if (!TextUtils.isEmpty(honourTime)) {
			map.put("HonourTime", honourTime);
		}
		if (!TextUtils.isEmpty(honourDescription)) {
			map.put("HonourDescription", honourDescription);
		}
		return map;
	}

	/**
	 * 
	 * @Title: setResumeTopParams
	 * @Description: TODO设置简历为置顶
	 * @param @param ResumeId
	 * @param @return
	 * @return HashMap<String,String>
	 * @throws
	 */
	public final HashMap<String, String> setResumeTopParams(String ResumeId) {
		// An empty or null ResumeId is not added, which leaves only the session keys plus whatever
		// earlier calls wrote.
		if (!TextUtils.isEmpty(ResumeId)) {
			map.put("ResumeId", ResumeId);
		}
		return map;
	}

	/**
	 * 
	 * @Title: deleteResumeParams
	 * @Description: TODO删除简历
	 * @param @param ResumeId
	 * @param @return
	 * @return HashMap<String,String>
	 * @throws
	 */
	public final HashMap<String, String> deleteResumeParams(String ResumeId) {
		// Same empty-check as setResumeTopParams. This differs from deleteResume, which stores
		// "resumeId" unconditionally and with a lower-case key.
		if (!TextUtils.isEmpty(ResumeId)) {
			map.put("ResumeId", ResumeId);
		}
		return map;
	}

	/**
	 * 
	 * @Title: getCompanyParams
	 * @Description: TODO 公司提示
	 * @param @param company
	 * @param @return
	 * @return HashMap<String,String>
	 * @throws
	 */
	public final HashMap<String, String> getCompanyParams(String company) {
		if (!TextUtils.isEmpty(company)) {
			// The company text goes under the plain key "name". The calendar and resume-item
			// builders also write "name", so mixing them on one instance lets the later call win.
			map.put("name", company);
		}
		return map;
	}

	/**
	 * 
	 * @Title: getDelExprienceParams
	 * @Description: TODO删除工作经验参数
	 * @param @param ResumeId
	 * @param @param ExperienceId
	 * @param @return
	 * @return HashMap<String,String>
	 * @throws
	 */
	public final HashMap<String, String> getDelExprienceParams(String ResumeId, String ExperienceId) {
		// ResumeId and ExperienceId are checked separately. Either one can be left out while the
		// other is still added.
		if (!TextUtils.isEmpty(ResumeId)) {
			map.put("ResumeId", ResumeId);
		}
		if (!TextUtils.isEmpty(ExperienceId)) {
			map.put("ExperienceId", ExperienceId);
		}
		return map;
	}

	/**
	 * 
	 * @Title: getDelSkillParams
	 * @Description: TODO删除简历的技能参数
	 * @param @param ResumeId
	 * @param @param SkillId
	 * @param @return
	 * @return HashMap<String,String>
	 * @throws
	 */
	public final HashMap<String, String> getDelSkillParams(String ResumeId, String SkillId) {
		// Same rule as getDelExprienceParams: each id is added only when it is non-empty,
		// independently of the other.
		if (!TextUtils.isEmpty(ResumeId)) {
			map.put("ResumeId", ResumeId);
		}
		if (!TextUtils.isEmpty(SkillId)) {
			map.put("SkillId", SkillId);
		}
		return map;
	}

	/**
	 * 
	 * @Title: getDelHonourParams
	 * @Description: TODO删除简历的获奖经历参数
	 * @param @param ResumeId
	 * @param @param HonourId
	 * @param @return
	 * @return HashMap<String,String>
	 * @throws
	 */
	public final HashMap<String, String> getDelHonourParams(String ResumeId, String HonourId) {
		// Same rule: each id is added only when it is non-empty, independently of the other.
		if (!TextUtils.isEmpty(ResumeId)) {
			map.put("ResumeId", ResumeId);
		}
		if (!TextUtils.isEmpty(HonourId)) {
			map.put("HonourId", HonourId);
		}
		return map;
	}

	/**
	 * 
	 * @Title: addResumeParams
	 * @Description: TODO 增加简历参数
	 * @param @param ResumeName
	 * @param @param UserName
	 * @param @param Gender
	 * @param @param Status
	 * @param @param HR
	 * @param @param City
	 * @param @param Mobile
	 * @param @param Email
	 * @param @param DegreeId
	 * @param @param Degree
	 * @param @param SchoolId
	 * @param @param School
	 * @param @param MajorId
	 * @param @param Major
	 * @param @param GraduateDate
	 * @param @return
	 * @return HashMap<String,String>
	 * @throws
	 */
	public final HashMap<String, String> addResumeParams(String ResumeName, String UserName, String Gender, String Status, String HR, String City, String Mobile,
			String Email, String DegreeId, String Degree, String SchoolId, String School, String MajorId, String Major, String GraduateDate) {
		// Every field is optional and is added only when non-empty. "gender" and "status" are
		// lower-case while the other keys here are capitalised; the receiving side reads exactly
		// these spellings, so keep them as they are. Example: only ResumeName="CV1" and City="X"
		// given, so the map holds ResumeName and City next to tokenId and userId.
		if (!TextUtils.isEmpty(ResumeName)) {

			map.put("ResumeName", ResumeName);
		}
		if (!TextUtils.isEmpty(UserName)) {
			map.put("UserName", UserName);
		}
		if (!TextUtils.isEmpty(Gender)) {
			map.put("gender", Gender);
		}
		if (!TextUtils.isEmpty(Status)) {
			map.put("status", Status);
		}
		if (!TextUtils.isEmpty(HR)) {
			map.put("HR", HR);
		}
		if (!TextUtils.isEmpty(City)) {
			map.put("City", City);
		}
		if (!TextUtils.isEmpty(Mobile)) {
			map.put("Mobile", Mobile);
		}
		if (!TextUtils.isEmpty(Email)) {
			map.put("Email", Email);
		}
		if (!TextUtils.isEmpty(DegreeId)) {
			map.put("DegreeId", DegreeId);
		}
		if (!TextUtils.isEmpty(Degree)) {
			map.put("Degree", Degree);
		}
		if (!TextUtils.isEmpty(SchoolId)) {
			map.put("SchoolId", SchoolId);
		}
		if (!TextUtils.isEmpty(School)) {
			map.put("School", School);
		}
		if (!TextUtils.isEmpty(MajorId)) {
			map.put("MajorId", MajorId);
		}
		if (!TextUtils.isEmpty(Major)) {
			map.put("Major", Major);
		}
		if (!TextUtils.isEmpty(GraduateDate)) {
			map.put("GraduateDate", GraduateDate);
		}
		return map;
	}

	/**
	 * 
	 * @Title: updateResumeParams
	 * @Description: TODO 修改简历参数
	 * @param @param ResumeId
	 * @param @param ResumeName
	 * @param @param UserName
	 * @param @param Gender
	 * @param @param Status
	 * @param @param HR
	 * @param @param City
	 * @param @param Mobile
	 * @param @param Email
	 * @param @param DegreeId
	 * @param @param Degree
	 * @param @param SchoolId
	 * @param @param School
	 * @param @param MajorId
	 * @param @param Major
	 * @param @param GraduateDate
	 * @param @return
	 * @return HashMap<String,String>
	 * @throws
	 */
	public final HashMap<String, String> updateResumeParams(String ResumeId, String ResumeName, String UserName, String Gender, String Status, String HR,
			String City, String Mobile, String Email, String DegreeId, String Degree, String SchoolId, String School, String MajorId, String Major,
			String GraduateDate) {
		// Follows the same per-field rule as addResumeParams, with ResumeId added the same way. An
		// empty ResumeId is skipped rather than sent, so this map then differs from an add-resume
		// map only in the values it carries.
		if (!TextUtils.isEmpty(ResumeId)) {
			map.put("ResumeId", ResumeId);
		}
		if (!TextUtils.isEmpty(ResumeName)) {

			map.put("ResumeName", ResumeName);
		}
		if (!TextUtils.isEmpty(UserName)) {
			map.put("UserName", UserName);
		}
		if (!TextUtils.isEmpty(Gender)) {
			map.put("gender", Gender);
		}
		if (!TextUtils.isEmpty(Status)) {
			map.put("status", Status);
		}
		if (!TextUtils.isEmpty(HR)) {
			map.put("HR", HR);
		}
		if (!TextUtils.isEmpty(City)) {
			map.put("City", City);
		}
		if (!TextUtils.isEmpty(Mobile)) {
			map.put("Mobile", Mobile);
		}
		if (!TextUtils.isEmpty(Email)) {
			map.put("Email", Email);
		}
		if (!TextUtils.isEmpty(DegreeId)) {
			map.put("DegreeId", DegreeId);
		}
		if (!TextUtils.isEmpty(Degree)) {
			map.put("Degree", Degree);
		}
		if (!TextUtils.isEmpty(SchoolId)) {
			map.put("SchoolId", SchoolId);
		}
		if (!TextUtils.isEmpty(School)) {
			map.put("School", School);
		}
		if (!TextUtils.isEmpty(MajorId)) {
			map.put("MajorId", MajorId);
		}
		if (!TextUtils.isEmpty(Major)) {
			map.put("Major", Major);
		}
		if (!TextUtils.isEmpty(GraduateDate)) {
			map.put("GraduateDate", GraduateDate);
		}
		return map;
	}

	/**
	 * 
	 * @Title: sendPostCollectParam
	 * @Description:TODO 发送 收藏职位 参数
	 * @param @param positionId
	 * @param @return
	 * @return HashMap<String,String>
	 * @throws
	 */
	public final HashMap<String, String> sendPostCollectParam(String positionId) {
		// Shares the "positionId" key with getCollectParam and sendPostCancelCollectParam.
		map.put("positionId", positionId);
		return map;
	}

	/**
	 * 
	 * @Title: sendPostCancelCollectParam
	 * @Description:TODO 发送 取消收藏职位 参数
	 * @param @param positionId
	 * @param @return
	 * @return HashMap<String,String>
	 * @throws
	 */
	public final HashMap<String, String> sendPostCancelCollectParam(String positionId) {
		map.put("positionId", positionId);
		return map;
	}


	public final HashMap<String, String> buildCampusParams(String fairId) {
		return getCampusCollectParam(fairId);
	}

	public final HashMap<String, String> buildCollectParams(String positionId) {
		return sendPostCollectParam(positionId);
	}

	public final HashMap<String, String> buildCancelCollectParams(String positionId) {
		return sendPostCancelCollectParam(positionId);
	}

	public final HashMap<String, String> build() {
		return getAuthParams();
	}

	public final HashMap<String, String> userInfoParams(String userId) {
		return getUserParams(userId);
	}

	public final HashMap<String, String> chatPositionParams(String sendUserId, String targetUserId) {
		return getRongPositionParams(sendUserId, targetUserId);
	}

	public final HashMap<String, String> saveChatPositionParams(String sendUserId, String targetUserId, String positionId, String positionName, String companyId,
			String companyName) {
		return saveRongPositionParams(sendUserId, targetUserId, positionId, positionName, companyId, companyName);
	}
}
