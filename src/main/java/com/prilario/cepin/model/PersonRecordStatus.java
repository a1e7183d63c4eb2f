/*
 * Serializable holder of four yes/no flags for a person's records, each with a plain getter and
 * setter and no logic linking them.
 */
package com.prilario.cepin.model;

import java.io.Serializable;

public class PersonRecordStatus implements Serializable{

	private static final long serialVersionUID = -5974947348562137422L;

	/**
	 * All four flags start false, so a freshly built instance reports no status set.
	 */
	private boolean CollPositionStatus= false;
	private boolean ApplyPositionStatus= false;
	private boolean CollCompanyStatus= false;
	private boolean CollFairStatus= false;

	public boolean isApplyPositionStatus() {
		return ApplyPositionStatus;
	}

	public boolean isCollCompanyStatus() {
		return CollCompanyStatus;
	}

	public boolean isCollFairStatus() {
		return CollFairStatus;
	}

	public boolean isCollPositionStatus() {
		return CollPositionStatus;
	}

	public void setApplyPositionStatus(boolean applyPositionStatus) {
		ApplyPositionStatus = applyPositionStatus;
	}

	public void setCollCompanyStatus(boolean collCompanyStatus) {
		CollCompanyStatus = collCompanyStatus;
	}

	public void setCollFairStatus(boolean collFairStatus) {
		CollFairStatus = collFairStatus;
	}

	public void setCollPositionStatus(boolean collPositionStatus) {
		CollPositionStatus = collPositionStatus;
	}

	@Override
	public String toString() {
		// Prints each flag after its label in the order position, apply, company, fair, and puts a
		// comma after every entry, the last one included.
		StringBuilder sb = new StringBuilder();
		sb.append("收藏的职位:").append(isCollPositionStatus()).append(",");
		sb.append("投递记录:").append(isApplyPositionStatus()).append(",");
		sb.append("关注企业:").append(isCollCompanyStatus()).append(",");
		sb.append("关注的宣讲会:").append(isCollFairStatus()).append(",");
		return sb.toString();
	}

}
