package com.prilario.cepin.model;

import java.io.Serializable;

/**
 * Does not override equals or hashCode. Resume.delSkill therefore removes only the exact instance
 * held in the list, and a separate copy with the same Id stays.
 */
public class Skill implements Serializable {

	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -6302073155433549452L;

	/**
	 * Every field starts as "", so getters return "" rather than null unless a setter stores null.
	 */
	private String Id = ""; // 技能Id
	private String ResumeId = ""; // 简历Id
	private String Name = ""; // "Name": "有限空间作业 ",
	private String UsingTime = ""; // 使用时间
	private String MasteryLevel = ""; // 掌握程度
	private String StartTime = ""; // 开始时间
	private String Description = ""; // 描述

	/**
	 * @return 技能Id
	 */
	public String getId() {
		return Id;
	}

	/**
	 * @param id
	 *            技能Id
	 */
	public void setId(String id) {
		Id = id;
	}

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
	 * @return 技能名称
	 */
	public String getName() {
		return Name;
	}

	/**
	 * @param name
	 *            技能名称
	 */
	public void setName(String name) {
		Name = name;
	}

	/**
	 * @return 使用时间
	 */
	public String getUsingTime() {
		return UsingTime;
	}

	/**
	 * @param usingTime
	 *            使用时间
	 */
	public void setUsingTime(String usingTime) {
		UsingTime = usingTime;
	}

	/**
	 * @return 掌握程度
	 */
	public String getMasteryLevel() {
		return MasteryLevel;
	}

	/**
	 * @param masteryLevel
	 *            掌握程度
	 */
	public void setMasteryLevel(String masteryLevel) {
		MasteryLevel = masteryLevel;
	}

	/**
	 * @return 开始时间
	 */
	public String getStartTime() {
		return StartTime;
	}

	/**
	 * @param startTime
	 *            开始时间
	 */
	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	/**
	 * @return 描述
	 */
	public String getDescription() {
		return Description;
	}

	/**
	 * @param description
	 *            描述
	 */
	public void setDescription(String description) {
		Description = description;
	}
}
