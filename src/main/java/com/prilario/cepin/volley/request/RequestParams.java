/*
 * Builds one mutable map of string request parameters, seeded with the session's tokenId and
 * userId when a UserInfo is given. Each with* helper writes its arguments under fixed keys into
 * that same map and returns the map itself, not a copy, so calls on one instance add up and a
 * later put under an existing key replaces the earlier value. No method removes a key, so reusing
 * an instance for a second request carries over every key from the first. Keys are case-sensitive
 * and mixed in case ("date" vs "Date", "resumeId" vs "ResumeId"), so similar-looking keys from
 * different helpers coexist instead of overwriting each other.
 */
package com.prilario.cepin.volley.request;

import android.text.TextUtils;

import com.prilario.cepin.session.UserInfo;

import java.util.HashMap;

public class RequestParams {
	/**
	 * The single backing map, created in the constructor and never reassigned. Every builder,
	 * getParams included, hands out this same reference, so code holding an earlier return value
	 * sees later puts, and changes made through that reference change this object's state.
	 */
	private HashMap<String, String> params;
	
	/**
	 * With a non-null userInfo the map starts with two entries; with null it starts empty and no
	 * credentials are ever added, because no builder writes tokenId or userId.
	 */
	public RequestParams(UserInfo userInfo) {
		params = new HashMap<String, String>();
		// HashMap accepts null values, so if either getter returns null the key is still present,
		// mapped to null, rather than being left out.
		if(userInfo != null){
			params.put("tokenId", userInfo.getTokenId());
			params.put("userId", userInfo.getUserId());
		}
	}
	
	/**
	 * Returns the live map, not a snapshot; it holds the constructor's credentials plus whatever
	 * builders have been called so far.
	 */
	public final HashMap<String, String> getParams() {
		return params;
	}

	/**
	 * Values are stored as given, with no parsing or range check, so ("1", "20") stores
	 * pageIndex=1 and pageSize=20, and a non-numeric or null string is stored unchanged.
	 */
	public final HashMap<String, String> withPaging(String pageIndex, String pageSize) {
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		return params;
	}

	/**
	 * Writes the same two keys with the same values as withPaging; whichever paging helper runs
	 * last decides what the map holds.
	 */
	public final HashMap<String, String> withPageRange(String pageIndex, String pageSize) {
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		return params;
	}

	public final HashMap<String, String> withPageBounds(String pageIndex, String pageSize) {
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		return params;
	}

	/**
	 * The whole id list travels as one string under "fairIds"; any separator format is up to the
	 * caller, since nothing here splits or checks it.
	 */
	public final HashMap<String, String> withFairIds(String fairIds) {
		params.put("fairIds", fairIds);
		return params;
	}

	public final HashMap<String, String> withFairIdsBatch(String fairIds) {
		params.put("fairIds", fairIds);
		return params;
	}

	public final HashMap<String, String> withFairIdsSelection(String fairIds) {
		params.put("fairIds", fairIds);
		return params;
	}

	public final HashMap<String, String> withFairIdsFilter(String fairIds) {
		params.put("fairIds", fairIds);
		return params;
	}

	public final HashMap<String, String> withFairIdsSort(String fairIds) {
		params.put("fairIds", fairIds);
		return params;
	}

	public final HashMap<String, String> withFairIdsGroup(String fairIds) {
		params.put("fairIds", fairIds);
		return params;
	}

	/**
	 * Uses lower-case "date", a key distinct from the "Date" written by withSyncDate, so both can
	 * sit in the map at once.
	 */
	public final HashMap<String, String> withDate(String date) {
		params.put("date", date);
		return params;
	}

	/**
	 * Combines withDate and the paging keys in one call; a date set earlier by withDate on this
	 * instance is overwritten here.
	 */
	public final HashMap<String, String> withDatePaging(String date, String pageIndex, String pageSize) {
		params.put("date", date);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		return params;
	}

	/**
	 * Stores fairId and type as passed; a null argument becomes a null-valued entry rather than a
	 * missing key.
	 */
	public final HashMap<String, String> withFairAndType(String fairId, String type) {
		params.put("fairId", fairId);
		params.put("type", type);
		return params;
	}

	/**
	 * All eight values go in unconditionally, including remindSecond, which is kept as a string
	 * with no numeric conversion.
	 */
	public final HashMap<String, String> withReminderDetails(String fairId, String type, String title,
			String name, String date, String address, String remark, String remindSecond) {
		params.put("fairId", fairId);
		params.put("type", type);
		params.put("title", title);
		params.put("name", name);
		params.put("date", date);
		params.put("address", address);
		params.put("remark", remark);
		params.put("remindSecond", remindSecond);
		return params;
	}

	/**
	 * Writes the same eight keys as withReminderDetails plus "id"; calling withReminderDetails
	 * afterwards on the same instance would leave this "id" in the map.
	 */
	public final HashMap<String, String> withReminderId(String id, String fairId, String type, String title,
			String name, String date, String address, String remark, String remindSecond) {
		params.put("id", id);
		params.put("fairId", fairId);
		params.put("type", type);
		params.put("title", title);
		params.put("name", name);
		params.put("date", date);
		params.put("address", address);
		params.put("remark", remark);
		params.put("remindSecond", remindSecond);
		return params;
	}

	/**
	 * Like fairIds, the ids list is a single caller-formatted string.
	 */
	public final HashMap<String, String> withIds(String ids) {
		params.put("ids", ids);
		return params;
	}

	/**
	 * Shares the lower-case "school", "schoolId", "major" and "majorKey" keys with other helpers
	 * (withEducation reuses three of them), so combining them on one instance lets the later call
	 * win.
	 */
	public final HashMap<String, String> withUserProfile(String userName, String gender,
			String realName, String birthDate, String mobile, String school, String schoolId,
			String major, String majorKey, String personalitySignature) {
		params.put("userName", userName);
		params.put("gender", gender);
		params.put("realName", realName);
		params.put("birthDate", birthDate);
		params.put("mobile", mobile);
		params.put("school", school);
		params.put("schoolId", schoolId);
		params.put("major", major);
		params.put("majorKey", majorKey);
		params.put("personalitySignature", personalitySignature);
		return params;
	}

	/**
	 * Keys here are "Realname" and "UserName" with this exact capitalisation; "UserName" is the
	 * same key withResumeFullInfo writes, whereas "userName" from withUserProfile is a different
	 * key.
	 */
	public final HashMap<String, String> withRealNameAndUserName(String realName, String userName) {
		params.put("Realname", realName);
		params.put("UserName", userName);
		return params;
	}

	/**
	 * Puts the same key as withSyncStatusOnly, so either call leaves the map in the same state.
	 */
	public final HashMap<String, String> withSyncStatus(String syncStatus) {
		params.put("syncStatus", syncStatus);
		return params;
	}

	/**
	 * Capitalised "Date", separate from the lower-case "date" of withDate and withDatedContent.
	 */
	public final HashMap<String, String> withSyncDate(String date) {
		params.put("Date", date);
		return params;
	}

	public final HashMap<String, String> withSyncStatusOnly(String syncStatus) {
		params.put("syncStatus", syncStatus);
		return params;
	}

	public final HashMap<String, String> withSyncDateOnly(String date) {
		params.put("Date", date);
		return params;
	}

	/**
	 * Unlike the final helpers above, this and the following resume helpers are not final, so a
	 * subclass may override them.
	 */
	public HashMap<String, String> withResumeId(String resumeId) {
		params.put("resumeId", resumeId);
		return params;
	}

	/**
	 * Builds the section-flag request: resumeId and resumeName as given plus fourteen flags, each
	 * converted from boolean to text.
	 */
	public HashMap<String, String> withResumeSections(String resumeId, String resumeName,
			boolean isEducation, boolean isProject, boolean isWork,
			boolean isLanguage, boolean isPractical, boolean isComputer, boolean isCertificate,
			boolean isAward, boolean isStudyAchievement, boolean isStudentLeaders, boolean isSkill,
			boolean isTraining, boolean isUserRemark, boolean isAdditionInfo) {
		params.put("resumeId", resumeId);
		params.put("resumeName", resumeName);
		// String.valueOf renders a boolean as "true" or "false", so passing isEducation=true
		// stores isEducation="true"; the order of puts does not matter, as a HashMap keeps no
		// insertion order.
		params.put("isEducation", String.valueOf(isEducation));
		params.put("isProject", String.valueOf(isProject));
		params.put("isWork", String.valueOf(isWork));
		params.put("isLanguage", String.valueOf(isLanguage));
		params.put("isPractical", String.valueOf(isPractical));
		params.put("isCertificate", String.valueOf(isCertificate));
		params.put("isComputer", String.valueOf(isComputer));
		params.put("isAward", String.valueOf(isAward));
		params.put("isStudyAchievement", String.valueOf(isStudyAchievement));
		params.put("isStudentLeaders", String.valueOf(isStudentLeaders));
		params.put("isSkill", String.valueOf(isSkill));
		params.put("isTraining", String.valueOf(isTraining));
		params.put("isUserRemark", String.valueOf(isUserRemark));
		params.put("isAdditionInfo", String.valueOf(isAdditionInfo));
		return params;
	}

	/**
	 * Only two keys; any section flags written earlier by withResumeSections on this instance stay
	 * in the map.
	 */
	public HashMap<String, String> withResumeName(String resumeId, String resumeName) {
		params.put("resumeId", resumeId);
		params.put("resumeName", resumeName);
		return params;
	}

	public HashMap<String, String> withResumeRef(String resumeId) {
		params.put("resumeId", resumeId);
		return params;
	}

	public HashMap<String, String> withResumeLink(String resumeId) {
		params.put("resumeId", resumeId);
		return params;
	}

	public HashMap<String, String> withResumeKey(String resumeId) {
		params.put("resumeId", resumeId);
		return params;
	}

	public HashMap<String, String> withResumeCode(String resumeId) {
		params.put("resumeId", resumeId);
		return params;
	}

	/**
	 * Writes twelve keys unconditionally; "gender" and "mobile" are the same keys withUserProfile
	 * uses, so the later of the two calls decides their values.
	 */
	public HashMap<String, String> withResumeBasicInfo(String resumeId, String chineseName,
			String gender, String birthday, String politics, String politicsKey, String marital,
			String mobile,
			String email, String graduateDate, String region, String regionCode) {
		params.put("resumeId", resumeId);
		params.put("chineseName", chineseName);
		params.put("gender", gender);
		params.put("birthday", birthday);
		params.put("politics", politics);
		params.put("politicsKey", politicsKey);
		params.put("marital", marital);
		params.put("mobile", mobile);
		params.put("email", email);
		params.put("graduateDate", graduateDate);
		params.put("region", region);
		params.put("regionCode", regionCode);
		return params;
	}

	public HashMap<String, String> withResumeRecord(String resumeId) {
		params.put("resumeId", resumeId);
		return params;
	}

	/**
	 * The resumeId plus item id pair; the many two-argument resume helpers below write exactly
	 * these two keys and leave the map in the same state as this one.
	 */
	public HashMap<String, String> withResumeItemId(String resumeId, String id) {
		params.put("resumeId", resumeId);
		params.put("id", id);
		return params;
	}

	/**
	 * Writes resumeId, id and ten education fields; an id of null is stored as a null value, not
	 * omitted.
	 */
	public HashMap<String, String> withEducation(String resumeId, String id, String startDate,
			String endDate, String school, String schoolCode, String major, String majorKey,
			String degree,
			String degreeKey, String description, String schoolLevel) {
		params.put("resumeId", resumeId);
		params.put("id", id);
		params.put("startDate", startDate);
		params.put("endDate", endDate);
		params.put("school", school);
		params.put("schoolCode", schoolCode);
		params.put("major", major);
		params.put("majorKey", majorKey);
		params.put("degree", degree);
		params.put("degreeKey", degreeKey);
		params.put("description", description);
		params.put("schoolLevel", schoolLevel);
		return params;
	}

	public HashMap<String, String> withEducationId(String resumeId, String id) {
		params.put("resumeId", resumeId);
		params.put("id", id);
		return params;
	}

	public HashMap<String, String> withResumeOwner(String resumeId) {
		params.put("resumeId", resumeId);
		return params;
	}

	public HashMap<String, String> withResumeItemRef(String resumeId, String id) {
		params.put("resumeId", resumeId);
		params.put("id", id);
		return params;
	}

	/**
	 * Thirteen keys, each stored as given; startDate and endDate are not compared or parsed.
	 */
	public HashMap<String, String> withWorkExperience(String resumeId, String id, String startDate,
			String endDate, String company, String industry, String industryKey, String jobCity,
			String jobCityKey, String jobFunction, String jobFunctionKey, String content,
			String companyRanking) {
		params.put("resumeId", resumeId);
		params.put("id", id);
		params.put("startDate", startDate);
		params.put("endDate", endDate);
		params.put("company", company);
		params.put("industry", industry);
		params.put("industryKey", industryKey);
		params.put("jobCity", jobCity);
		params.put("jobCityKey", jobCityKey);
		params.put("jobFunction", jobFunction);
		params.put("jobFunctionKey", jobFunctionKey);
		params.put("content", content);
		params.put("companyRanking", companyRanking);
		return params;
	}

	public HashMap<String, String> withWorkItemId(String resumeId, String id) {
		params.put("resumeId", resumeId);
		params.put("id", id);
		return params;
	}

	public HashMap<String, String> withResumeSection(String resumeId) {
		params.put("resumeId", resumeId);
		return params;
	}

	public HashMap<String, String> withProjectItemId(String resumeId, String id) {
		params.put("resumeId", resumeId);
		params.put("id", id);
		return params;
	}

	/**
	 * Stores the "isKeyuan", "keyanGroup" and "keyanLevel" keys under these exact spellings;
	 * isKeyuan is a string here, not a boolean converted with String.valueOf.
	 */
	public HashMap<String, String> withProject(String resumeId, String id, String startDate,
			String endDate, String name, String content, String duty, String isKeyuan, String keyanGroup,
			String keyanLevel) {
		params.put("resumeId", resumeId);
		params.put("id", id);
		params.put("startDate", startDate);
		params.put("endDate", endDate);
		params.put("name", name);
		params.put("content", content);
		params.put("duty", duty);
		params.put("isKeyuan", isKeyuan);
		params.put("keyanGroup", keyanGroup);
		params.put("keyanLevel", keyanLevel);
		return params;
	}

	public HashMap<String, String> withProjectRef(String resumeId, String id) {
		params.put("resumeId", resumeId);
		params.put("id", id);
		return params;
	}

	public HashMap<String, String> withResumeTag(String resumeId) {
		params.put("resumeId", resumeId);
		return params;
	}

	public HashMap<String, String> withLanguageRef(String resumeId, String id) {
		params.put("resumeId", resumeId);
		params.put("id", id);
		return params;
	}

	/**
	 * Seven keys; "title" here is the same key used by the reminder and withTitleContent helpers.
	 */
	public HashMap<String, String> withTitledItem(String resumeId, String id, String startDate,
			String endDate,
			String name, String content, String title) {
		params.put("resumeId", resumeId);
		params.put("id", id);
		params.put("startDate", startDate);
		params.put("endDate", endDate);
		params.put("name", name);
		params.put("content", content);
		params.put("title", title);
		return params;
	}

	public HashMap<String, String> withTitledRef(String resumeId, String id) {
		params.put("resumeId", resumeId);
		params.put("id", id);
		return params;
	}

	public HashMap<String, String> withResumeCategory(String resumeId) {
		params.put("resumeId", resumeId);
		return params;
	}

	public HashMap<String, String> withCategoryRef(String resumeId, String id) {
		params.put("resumeId", resumeId);
		params.put("id", id);
		return params;
	}

	/**
	 * Uses lower-case "date" with a single date in place of a start/end pair, the same key as
	 * withDate.
	 */
	public HashMap<String, String> withDatedContent(String resumeId, String id, String date,
			String name, String content) {
		params.put("resumeId", resumeId);
		params.put("id", id);
		params.put("date", date);
		params.put("name", name);
		params.put("content", content);
		return params;
	}

	public HashMap<String, String> withDatedRef(String resumeId, String id) {
		params.put("resumeId", resumeId);
		params.put("id", id);
		return params;
	}

	public HashMap<String, String> withResumeTraining(String resumeId) {
		params.put("resumeId", resumeId);
		return params;
	}

	public HashMap<String, String> withLevelItemId(String resumeId, String id) {
		params.put("resumeId", resumeId);
		params.put("id", id);
		return params;
	}

	/**
	 * Has "startDate" but no "endDate"; an endDate left by an earlier helper on the same instance
	 * would still be present.
	 */
	public HashMap<String, String> withLevelRecord(String resumeId, String id, String startDate, String name, String level) {
		params.put("resumeId", resumeId);
		params.put("id", id);
		params.put("startDate", startDate);
		params.put("name", name);
		params.put("level", level);
		return params;
	}

	public HashMap<String, String> withLevelRef(String resumeId, String id) {
		params.put("resumeId", resumeId);
		params.put("id", id);
		return params;
	}

	public HashMap<String, String> withResumeCertificate(String resumeId) {
		params.put("resumeId", resumeId);
		return params;
	}

	public HashMap<String, String> withCertificateRef(String resumeId, String id) {
		params.put("resumeId", resumeId);
		params.put("id", id);
		return params;
	}

	/**
	 * Four score fields besides resumeId and id, all kept as strings, so a GPA such as "3.6" is
	 * not converted to a number.
	 */
	public HashMap<String, String> withScores(String resumeId, String id, String scoreDegree, String scoreDegreeKey, String scoreGPA, String scoreRanking) {
		params.put("resumeId", resumeId);
		params.put("id", id);
		params.put("scoreDegree", scoreDegree);
		params.put("scoreDegreeKey", scoreDegreeKey);
		params.put("scoreGPA", scoreGPA);
		params.put("scoreRanking", scoreRanking);
		return params;
	}

	public HashMap<String, String> withScoreRef(String resumeId, String id) {
		params.put("resumeId", resumeId);
		params.put("id", id);
		return params;
	}

	public HashMap<String, String> withResumeAward(String resumeId) {
		params.put("resumeId", resumeId);
		return params;
	}

	public HashMap<String, String> withAwardRef(String resumeId, String id) {
		params.put("resumeId", resumeId);
		params.put("id", id);
		return params;
	}

	/**
	 * Writes "level" and "description", keys also written by withLevelRecord and withEducation
	 * respectively.
	 */
	public HashMap<String, String> withAwardDetails(String resumeId, String id, String startDate,
			String endDate, String name, String level, String description) {
		params.put("resumeId", resumeId);
		params.put("id", id);
		params.put("startDate", startDate);
		params.put("endDate", endDate);
		params.put("name", name);
		params.put("level", level);
		params.put("description", description);
		return params;
	}

	public HashMap<String, String> withAwardDetailsRef(String resumeId, String id) {
		params.put("resumeId", resumeId);
		params.put("id", id);
		return params;
	}

	public HashMap<String, String> withResumeSkill(String resumeId) {
		params.put("resumeId", resumeId);
		return params;
	}

	public HashMap<String, String> withSkillRef(String resumeId, String id) {
		params.put("resumeId", resumeId);
		params.put("id", id);
		return params;
	}

	/**
	 * Stores speaking and writing levels as plain strings next to the language name and
	 * baseCodeKey.
	 */
	public HashMap<String, String> withLanguageSkill(String resumeId, String id, String name, String baseCodeKey, String speaking, String writing) {
		params.put("resumeId", resumeId);
		params.put("id", id);
		params.put("name", name);
		params.put("baseCodeKey", baseCodeKey);
		params.put("speaking", speaking);
		params.put("writing", writing);
		return params;
	}

	public HashMap<String, String> withLanguageSkillRef(String resumeId, String id) {
		params.put("resumeId", resumeId);
		params.put("id", id);
		return params;
	}

	public HashMap<String, String> withResumeLanguageList(String resumeId) {
		params.put("resumeId", resumeId);
		return params;
	}

	/**
	 * The upper-case acronym parameters go in under the same upper-case keys, so "IELTS" and
	 * "ielts" would be different entries; no id is written.
	 */
	public HashMap<String, String> withEnglishScores(String resumeId, String englishLevelKey, String englishLevel, String IELTS, String TOEIC, String TOEFL, String BEC) {
		params.put("resumeId", resumeId);
		params.put("englishLevelKey", englishLevelKey);
		params.put("englishLevel", englishLevel);
		params.put("IELTS", IELTS);
		params.put("TOEIC", TOEIC);
		params.put("TOEFL", TOEFL);
		params.put("BEC", BEC);
		return params;
	}

	public HashMap<String, String> withResumeEnglish(String resumeId) {
		params.put("resumeId", resumeId);
		return params;
	}

	public HashMap<String, String> withEnglishRef(String resumeId, String id) {
		params.put("resumeId", resumeId);
		params.put("id", id);
		return params;
	}

	/**
	 * Three skill fields besides resumeId and id; masteryLevel and usingTime are not checked.
	 */
	public HashMap<String, String> withSkillProficiency(String resumeId, String id, String name, String masteryLevel, String usingTime) {
		params.put("resumeId", resumeId);
		params.put("id", id);
		params.put("name", name);
		params.put("masteryLevel", masteryLevel);
		params.put("usingTime", usingTime);
		return params;
	}

	public HashMap<String, String> withSkillProficiencyRef(String resumeId, String id) {
		params.put("resumeId", resumeId);
		params.put("id", id);
		return params;
	}

	public HashMap<String, String> withResumeSkillList(String resumeId) {
		params.put("resumeId", resumeId);
		return params;
	}

	public HashMap<String, String> withSkillListRef(String resumeId, String id) {
		params.put("resumeId", resumeId);
		params.put("id", id);
		return params;
	}

	/**
	 * Like withTitledItem but with "organization" instead of "title"; the other six keys match.
	 */
	public HashMap<String, String> withOrganizationActivity(String resumeId, String id, String startDate, String endDate, String name, String content, String organization) {
		params.put("resumeId", resumeId);
		params.put("id", id);
		params.put("startDate", startDate);
		params.put("endDate", endDate);
		params.put("name", name);
		params.put("content", content);
		params.put("organization", organization);
		return params;
	}

	public HashMap<String, String> withOrganizationRef(String resumeId, String id) {
		params.put("resumeId", resumeId);
		params.put("id", id);
		return params;
	}

	public HashMap<String, String> withResumeActivityList(String resumeId) {
		params.put("resumeId", resumeId);
		return params;
	}

	public HashMap<String, String> withActivityRef(String resumeId, String id) {
		params.put("resumeId", resumeId);
		params.put("id", id);
		return params;
	}

	/**
	 * Writes the same five keys as withDatedContent.
	 */
	public HashMap<String, String> withActivityRecord(String resumeId, String id, String date, String name, String content) {
		params.put("resumeId", resumeId);
		params.put("id", id);
		params.put("date", date);
		params.put("name", name);
		params.put("content", content);
		return params;
	}

	public HashMap<String, String> withActivityRecordRef(String resumeId, String id) {
		params.put("resumeId", resumeId);
		params.put("id", id);
		return params;
	}

	public HashMap<String, String> withResumeRemarkList(String resumeId) {
		params.put("resumeId", resumeId);
		return params;
	}

	/**
	 * resumeId plus one free-text value under "userRemark".
	 */
	public HashMap<String, String> withUserRemark(String resumeId, String userRemark) {
		params.put("resumeId", resumeId);
		params.put("userRemark", userRemark);
		return params;
	}

	public HashMap<String, String> withResumeAdditionList(String resumeId) {
		params.put("resumeId", resumeId);
		return params;
	}

	/**
	 * resumeId plus one free-text value under "additionInfo".
	 */
	public HashMap<String, String> withAdditionInfo(String resumeId, String additionInfo) {
		params.put("resumeId", resumeId);
		params.put("additionInfo", additionInfo);
		return params;
	}

	public HashMap<String, String> withPageLimit(String pageIndex, String pageSize) {
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		return params;
	}

	/**
	 * A request keyed by both positionId and resumeId plus a free-text memo.
	 */
	public HashMap<String, String> withPositionResumeMemo(String positionId, String resumeId, String memo) {
		params.put("positionId", positionId);
		params.put("resumeId", resumeId);
		params.put("memo", memo);
		return params;
	}

	/**
	 * Four keys; sendTo is stored as a single string, so several recipients would have to be
	 * combined by the caller.
	 */
	public HashMap<String, String> withResumeMail(String resumeId, String sendTo, String subject, String memo) {
		params.put("resumeId", resumeId);
		params.put("sendTo", sendTo);
		params.put("subject", subject);
		params.put("memo", memo);
		return params;
	}

	public HashMap<String, String> withFairIdOnly(String fairId) {
		params.put("fairId", fairId);
		return params;
	}

	public HashMap<String, String> withPageSpan(String pageIndex, String pageSize) {
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		return params;
	}

	/**
	 * The reminder fields of withReminderDetails plus "messageId" in place of "id".
	 */
	public HashMap<String, String> withMessageReminder(String messageId, String fairId, String type,
			String title, String name, String date, String address, String remark, String remindSecond) {
		params.put("messageId", messageId);
		params.put("fairId", fairId);
		params.put("type", type);
		params.put("title", title);
		params.put("name", name);
		params.put("date", date);
		params.put("address", address);
		params.put("remark", remark);
		params.put("remindSecond", remindSecond);
		return params;
	}

	public final HashMap<String, String> withPageOffset(String pageIndex, String pageSize) {
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		return params;
	}

	/**
	 * Sets both keys together; withProductId and withUserExamId each set just one of them and
	 * leave the other untouched.
	 */
	public final HashMap<String, String> withExamProduct(String userExamId, String productId) {
		params.put("userExamId", userExamId);
		params.put("productId", productId);
		return params;
	}

	public final HashMap<String, String> withProductId(String productId) {
		params.put("productId", productId);
		return params;
	}

	public final HashMap<String, String> withUserExamId(String userExamId) {
		params.put("userExamId", userExamId);
		return params;
	}

	/**
	 * Five keys unconditionally; parentId, replyCommentId and replyUserId are stored even when
	 * null.
	 */
	public final HashMap<String, String> withCommentReply(String content, String newsId, String parentId, String replyCommentId,
			String replyUserId) {
		params.put("content", content);
		params.put("newsId", newsId);
		params.put("parentId", parentId);
		params.put("replyCommentId", replyCommentId);
		params.put("replyUserId", replyUserId);
		return params;
	}

	public final HashMap<String, String> withCommentPage(String pageIndex, String pageSize) {
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		return params;
	}

	public final HashMap<String, String> withCommentIds(String commentIds) {
		params.put("commentIds", commentIds);
		return params;
	}

	/**
	 * Only "title" and "content"; no id key is written.
	 */
	public final HashMap<String, String> withTitleContent(String title, String content) {
		params.put("title", title);
		params.put("content", content);
		return params;
	}

	/**
	 * Same shape as withCommentReply with "askId" in place of "newsId" and without
	 * "replyCommentId".
	 */
	public final HashMap<String, String> withAskReply(String content, String askId, String parentId, String replyUserId) {
		params.put("content", content);
		params.put("askId", askId);
		params.put("parentId", parentId);
		params.put("replyUserId", replyUserId);
		return params;
	}

	public final HashMap<String, String> withAskPage(String pageIndex, String pageSize) {
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		return params;
	}

	public final HashMap<String, String> withAskCommentIds(String commentIds) {
		params.put("commentIds", commentIds);
		return params;
	}

	public final HashMap<String, String> withNewsPage(String pageIndex, String pageSize) {
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		return params;
	}

	/**
	 * Upper-case "UUID" key; every UUID helper in this map writes this same key.
	 */
	public final HashMap<String, String> withUuid(String uuid) {
		params.put("UUID", uuid);
		return params;
	}

	public final HashMap<String, String> withListPage(String pageIndex, String pageSize) {
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		return params;
	}

	/**
	 * Mixed-case keys: "city" is lower case but "Nature" and "Salary" are capitalised, and
	 * "Salary" is a different entry from the lower-case "salary" of withJobFilters.
	 */
	public final HashMap<String, String> withCitySalaryFilter(String city, String nature, String salary, String pageIndex, String pageSize) {
		params.put("city", city);
		params.put("Nature", nature);
		params.put("Salary", salary);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		return params;
	}

	public final HashMap<String, String> withSearchPage(String pageIndex, String pageSize) {
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		return params;
	}

	public final HashMap<String, String> withFilterPage(String pageIndex, String pageSize) {
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		return params;
	}

	/**
	 * UUID plus paging in one call; writes the same three keys as withUuidPageRange.
	 */
	public final HashMap<String, String> withUuidPaging(String uuid, String pageIndex, String pageSize) {
		params.put("UUID", uuid);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		return params;
	}

	public final HashMap<String, String> withUuidPageRange(String uuid, String pageIndex, String pageSize) {
		params.put("UUID", uuid);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		return params;
	}

	public final HashMap<String, String> withPositionId(String positionId) {
		params.put("positionId", positionId);
		return params;
	}

	public final HashMap<String, String> withFairIdRef(String fairId) {
		params.put("fairId", fairId);
		return params;
	}

	/**
	 * Seven keys written regardless of value; "Key" is capitalised and "t" is stored as given.
	 */
	public final HashMap<String, String> withKeywordFilter(String key, String pageIndex, String pageSize, String t, String city, String salary, String nature) {
		params.put("Key", key);
		params.put("t", t);
		params.put("city", city);
		params.put("Nature", nature);
		params.put("Salary", salary);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		return params;
	}

	public final HashMap<String, String> withPositionIds(String positionIds) {
		params.put("positionIds", positionIds);
		return params;
	}

	public final HashMap<String, String> withCustomerIds(String customerIds) {
		params.put("customerIds", customerIds);
		return params;
	}

	public final HashMap<String, String> withUuidOnly(String uuid) {
		params.put("UUID", uuid);
		return params;
	}

	public final HashMap<String, String> withUuidRef(String uuid) {
		params.put("UUID", uuid);
		return params;
	}

	/**
	 * UUID is always written, but schools only when non-empty: TextUtils.isEmpty is true for null
	 * and for "", so ("u", "") yields just UUID=u.
	 */
	public final HashMap<String, String> withUuidAndSchools(String uuid, String schools) {
		params.put("UUID", uuid);
		if(!TextUtils.isEmpty(schools)){
			params.put("schools", schools);
		}
		return params;
	}

	/**
	 * Eight keys with no emptiness checks, so empty filters are sent as empty strings rather than
	 * omitted.
	 */
	public final HashMap<String, String> withJobFilters(String uuid, String address, String jobPropertys, String salary, String jobFunctions,
			String industries, String companyNature, String companySize) {
		params.put("UUID", uuid);
		params.put("address", address);
		params.put("jobPropertys", jobPropertys);
		params.put("salary", salary);
		params.put("jobFunctions", jobFunctions);
		params.put("industries", industries);
		params.put("companyNature", companyNature);
		params.put("companySize", companySize);
		return params;
	}

	public final HashMap<String, String> withFairIdsList(String fairIds) {
		params.put("fairIds", fairIds);
		return params;
	}

	public final HashMap<String, String> withPositionIdOnly(String positionId) {
		params.put("positionId", positionId);
		return params;
	}

	public final HashMap<String, String> withFairIdAlt(String fairId) {
		params.put("fairId", fairId);
		return params;
	}

	public final HashMap<String, String> withFairIdAlt2(String fairId) {
		params.put("fairId", fairId);
		return params;
	}

	/**
	 * customerId is the third parameter here, while pageIndex and pageSize come first; argument
	 * order differs from the key order in the body.
	 */
	public final HashMap<String, String> withCustomerPage(String pageIndex, String pageSize, String customerId) {
		params.put("customerId", customerId);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		return params;
	}

	public final HashMap<String, String> withCustomerPageAlt(String pageIndex, String pageSize, String customerId) {
		params.put("customerId", customerId);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		return params;
	}

	public final HashMap<String, String> withCustomerId(String customerId) {
		params.put("customerId", customerId);
		return params;
	}

	public final HashMap<String, String> withCustomerIdAlt(String customerId) {
		params.put("customerId", customerId);
		return params;
	}

	public final HashMap<String, String> withFriendUserId(String friendUserId) {
		params.put("friendUserId", friendUserId);
		return params;
	}

	public final HashMap<String, String> withPositionResume(String positionId, String resumeId) {
		params.put("positionId", positionId);
		params.put("resumeId", resumeId);
		return params;
	}

	/**
	 * Both keys are PascalCase ("SendUserId", "TargetUserId"), unlike the camelCase "userId" set
	 * by the constructor.
	 */
	public final HashMap<String, String> withSendTarget(String sendUserId, String targetUserId) {
		params.put("SendUserId", sendUserId);
		params.put("TargetUserId", targetUserId);
		return params;
	}

	/**
	 * Adds position and company details to the two send keys; all six are written unconditionally.
	 */
	public final HashMap<String, String> withSendPositionCompany(String sendUserId, String targetUserId, String positionId, String positionName,
			String companyId, String companyName) {
		params.put("SendUserId", sendUserId);
		params.put("TargetUserId", targetUserId);
		params.put("PositionId", positionId);
		params.put("PositionName", positionName);
		params.put("CompanyId", companyId);
		params.put("CompanyName", companyName);
		return params;
	}

	/**
	 * This and the following helpers skip null or empty values instead of storing them; a skipped
	 * value also leaves any earlier entry for that key in place, so "7" then "" keeps ResumeId=7.
	 */
	public final HashMap<String, String> withResumeIdIfPresent(String resumeId) {
		if(!TextUtils.isEmpty(resumeId)){
			params.put("ResumeId", resumeId);
		}
		return params;
	}

	/**
	 * Each of the four keys is added independently, so ("7", "", "t", null) stores only ResumeId=7
	 * and HonourTime=t.
	 */
	public final HashMap<String, String> withHonour(String resumeId, String honourName, String honourTime, String honourDescription) {
		if(!TextUtils.isEmpty(resumeId)){
			params.put("ResumeId", resumeId);
		}
		if(!TextUtils.isEmpty(honourName)){
			params.put("HonourName", honourName);
		}
		if(!TextUtils.isEmpty(honourTime)){
			params.put("HonourTime", honourTime);
		}
		if(!TextUtils.isEmpty(honourDescription)){
			params.put("HonourDescription", honourDescription);
		}
		return params;
	}

	public final HashMap<String, String> withResumeIdOptional(String resumeId) {
		if(!TextUtils.isEmpty(resumeId)){
			params.put("ResumeId", resumeId);
		}
		return params;
	}

	public final HashMap<String, String> withResumeIdOptionalAlt(String resumeId) {
		if(!TextUtils.isEmpty(resumeId)){
			params.put("ResumeId", resumeId);
		}
		return params;
	}

	public final HashMap<String, String> withNameIfPresent(String name) {
		if(!TextUtils.isEmpty(name)){
			params.put("name", name);
		}
		return params;
	}

	/**
	 * Each id is checked on its own, so a missing experienceId still lets ResumeId through.
	 */
	public final HashMap<String, String> withExperienceIfPresent(String resumeId, String experienceId) {
		if(!TextUtils.isEmpty(resumeId)){
			params.put("ResumeId", resumeId);
		}
		if(!TextUtils.isEmpty(experienceId)){
			params.put("ExperienceId", experienceId);
		}
		return params;
	}

	public final HashMap<String, String> withSkillIfPresent(String resumeId, String skillId) {
		if(!TextUtils.isEmpty(resumeId)){
			params.put("ResumeId", resumeId);
		}
		if(!TextUtils.isEmpty(skillId)){
			params.put("SkillId", skillId);
		}
		return params;
	}

	public final HashMap<String, String> withHonourIfPresent(String resumeId, String honourId) {
		if(!TextUtils.isEmpty(resumeId)){
			params.put("ResumeId", resumeId);
		}
		if(!TextUtils.isEmpty(honourId)){
			params.put("HonourId", honourId);
		}
		return params;
	}

	/**
	 * Writes up to fifteen keys, each only when its value is non-empty; an all-empty call leaves
	 * the map as it was.
	 */
	public final HashMap<String, String> withResumeFullInfo(String resumeName, String userName, String gender, String status, String hr, String city,
			String mobile, String email, String degreeId, String degree, String schoolId, String school, String majorId, String major, String graduateDate) {
		if(!TextUtils.isEmpty(resumeName)){
			params.put("ResumeName", resumeName);
		}
		if(!TextUtils.isEmpty(userName)){
			params.put("UserName", userName);
		}
		// Lower-case "gender" and "status", unlike the capitalised keys around them; "gender" is
		// the same key withUserProfile and withResumeBasicInfo write.
		if(!TextUtils.isEmpty(gender)){
			params.put("gender", gender);
		}
		if(!TextUtils.isEmpty(status)){
			params.put("status", status);
		}
		if(!TextUtils.isEmpty(hr)){
			params.put("HR", hr);
		}
		if(!TextUtils.isEmpty(city)){
			params.put("City", city);
		}
		if(!TextUtils.isEmpty(mobile)){
			params.put("Mobile", mobile);
		}
		if(!TextUtils.isEmpty(email)){
			params.put("Email", email);
		}
		if(!TextUtils.isEmpty(degreeId)){
			params.put("DegreeId", degreeId);
		}
		if(!TextUtils.isEmpty(degree)){
			params.put("Degree", degree);
		}
		if(!TextUtils.isEmpty(schoolId)){
			params.put("SchoolId", schoolId);
		}
		if(!TextUtils.isEmpty(school)){
			params.put("School", school);
		}
		if(!TextUtils.isEmpty(majorId)){
			params.put("MajorId", majorId);
		}
		if(!TextUtils.isEmpty(major)){
			params.put("Major", major);
		}
		if(!TextUtils.isEmpty(graduateDate)){
			params.put("GraduateDate", graduateDate);
		}
		return params;
	}

	/**
	 * Same fifteen conditional puts as withResumeFullInfo, preceded by a conditional ResumeId.
	 */
	public final HashMap<String, String> withResumeFullInfoWithName(String resumeId, String resumeName, String userName, String gender, String status,
			String hr, String city, String mobile, String email, String degreeId, String degree, String schoolId, String school, String majorId,
			String major, String graduateDate) {
		if(!TextUtils.isEmpty(resumeId)){
			params.put("ResumeId", resumeId);
		}
		if(!TextUtils.isEmpty(resumeName)){
			params.put("ResumeName", resumeName);
		}
		if(!TextUtils.isEmpty(userName)){
			params.put("UserName", userName);
		}
		if(!TextUtils.isEmpty(gender)){
			params.put("gender", gender);
		}
		if(!TextUtils.isEmpty(status)){
			params.put("status", status);
		}
		if(!TextUtils.isEmpty(hr)){
			params.put("HR", hr);
		}
		if(!TextUtils.isEmpty(city)){
			params.put("City", city);
		}
		if(!TextUtils.isEmpty(mobile)){
			params.put("Mobile", mobile);
		}
		if(!TextUtils.isEmpty(email)){
			params.put("Email", email);
		}
		if(!TextUtils.isEmpty(degreeId)){
			params.put("DegreeId", degreeId);
		}
		if(!TextUtils.isEmpty(degree)){
			params.put("Degree", degree);
		}
		if(!TextUtils.isEmpty(schoolId)){
			params.put("SchoolId", schoolId);
		}
		if(!TextUtils.isEmpty(school)){
			params.put("School", school);
		}
		if(!TextUtils.isEmpty(majorId)){
			params.put("MajorId", majorId);
		}
		if(!TextUtils.isEmpty(major)){
			params.put("Major", major);
		}
		if(!TextUtils.isEmpty(graduateDate)){
			params.put("GraduateDate", graduateDate);
		}
		return params;
	}

	public final HashMap<String, String> withPositionIdAlt(String positionId) {
		params.put("positionId", positionId);
		return params;
	}

	public final HashMap<String, String> withPositionIdAlt2(String positionId) {
		params.put("positionId", positionId);
		return params;
	}

	/**
	 * Adds resumeType only for the exact text "2"; any other value, including null, leaves the map
	 * unchanged.
	 */
	public final HashMap<String, String> withResumeTypeIfTwo(String resumeType) {
		// TextUtils.equals accepts null on either side without throwing, so a null resumeType
		// simply fails the test.
		if(TextUtils.equals(resumeType, "2")){
			params.put("resumeType", resumeType);
		}
		return params;
	}

	/**
	 * Delegates to withPositionId, so the result is the same map with positionId set.
	 */
	public final HashMap<String, String> collectPositionParams(String positionId) {
		return withPositionId(positionId);
	}

	/**
	 * Same single positionId entry as collectPositionParams; both delegate to withPositionId.
	 */
	public final HashMap<String, String> cancelCollectPositionParams(String positionId) {
		return withPositionId(positionId);
	}

}
