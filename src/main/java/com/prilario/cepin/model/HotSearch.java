/*
 * Carries one hot-search entry like the sample in the class comment: an id, a display name, an
 * employment type, a sort position, a status and a highlight flag, each exposed through a plain
 * getter and setter with no checks.
 */
package com.prilario.cepin.model;

/**
 * {"SearchId":"1","Name":"IT/互联网","EmployType":1,"SortNumber":40,"Status":1,
 * "IsHighLight":true}
 */
public class HotSearch {
	private String SearchId;
	private String Name;
	private int EmployType;
	private int SortNumber;
	private int status;
	/**
	 * IsHighLight is a Boolean object, so it stays null when never set. Assigning getIsHighLight()
	 * to a primitive boolean then throws NullPointerException on unboxing.
	 */
	private Boolean IsHighLight;

	public String getSearchId() {
		return SearchId;
	}

	public void setSearchId(String searchId) {
		SearchId = searchId;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public int getEmployType() {
		return EmployType;
	}

	public void setEmployType(int employType) {
		EmployType = employType;
	}

	public int getSortNumber() {
		return SortNumber;
	}

	public void setSortNumber(int sortNumber) {
		SortNumber = sortNumber;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Boolean getIsHighLight() {
		return IsHighLight;
	}

	public void setIsHighLight(Boolean isHighLight) {
		IsHighLight = isHighLight;
	}

}
