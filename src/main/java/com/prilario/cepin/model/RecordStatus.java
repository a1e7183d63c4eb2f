/*
 * Holds five per-user counters as a Serializable bean: job applications, unread messages, saved
 * positions, followed fairs and subscribed companies. Each counter starts at 0 and is read and
 * written through its own getter and setter with no range check, so negative or stale values are
 * kept exactly as given.
 */
package com.prilario.cepin.model;

import java.io.Serializable;

/**
 * 记录状态
 * 
 */
public class RecordStatus implements Serializable {

	/**
	 * Fixed version id so serialized instances stay readable while the field set stays compatible.
	 */
	private static final long serialVersionUID = -5974947348562137422L;

	/**
	 * These explicit zero initialisers match the int default, so a freshly built instance reports
	 * no activity until the setters run.
	 */
	private int ApplyPositionCount = 0;
	private int MessageUnReadCount = 0;
	private int CollPositionCount = 0;
	private int CollFairCount = 0;
	private int CollCompanyCount = 0;

	public RecordStatus() {
	}

	/**
	 * @return 求职申请
	 */
	public int getApplyPositionCount() {
		return ApplyPositionCount;
	}

	/**
	 * @param applyPositionCount
	 *            求职申请
	 */
	public void setApplyPositionCount(int applyPositionCount) {
		ApplyPositionCount = applyPositionCount;
	}

	/**
	 * @return 未读消息
	 */
	public int getMessageUnReadCount() {
		return MessageUnReadCount;
	}

	/**
	 * @param messageUnReadCount
	 *            未读消息
	 */
	public void setMessageUnReadCount(int messageUnReadCount) {
		MessageUnReadCount = messageUnReadCount;
	}

	/**
	 * @return 收藏职位
	 */
	public int getCollPositionCount() {
		return CollPositionCount;
	}

	/**
	 * @param collPositionCount
	 *            收藏职位
	 */
	public void setCollPositionCount(int collPositionCount) {
		CollPositionCount = collPositionCount;
	}

	/**
	 * @return 关注宣讲会
	 */
	public int getCollFairCount() {
		return CollFairCount;
	}

	/**
	 * @param collFairCount
	 *            关注宣讲会
	 */
	public void setCollFairCount(int collFairCount) {
		CollFairCount = collFairCount;
	}

	/**
	 * @return 订阅企业
	 */
	public int getCollCompanyCount() {
		return CollCompanyCount;
	}

	/**
	 * @param collCompanyCount
	 *            订阅企业
	 */
	public void setCollCompanyCount(int collCompanyCount) {
		CollCompanyCount = collCompanyCount;
	}
}
