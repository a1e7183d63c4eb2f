/*
 * Serializable holder for the company id and name and the position id and name sent with a RongIM
 * message, with plain getters and setters and no checks.
 */
package com.prilario.cepin.rong;

import java.io.Serializable;

/**
 * @Description:融云消息发送中的职位对象
 */
public class RongPost implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized objects readable across builds as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = -8310833742947403405L;

	private String CompanyId;
	private String CompanyName;
	private String PositionId;
	private String PositionName;

	public String getCompanyId() {
		return CompanyId;
	}

	public String getCompanyName() {
		return CompanyName;
	}

	public String getPositionId() {
		return PositionId;
	}

	public String getPositionName() {
		return PositionName;
	}

	public void setCompanyId(String companyId) {
		CompanyId = companyId;
	}

	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}

	public void setPositionId(String positionId) {
		PositionId = positionId;
	}

	public void setPositionName(String positionName) {
		PositionName = positionName;
	}
}
