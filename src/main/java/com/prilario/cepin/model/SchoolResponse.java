/*
 * Bean carrying one schools string, empty until set.
 */
package com.prilario.cepin.model;

public class SchoolResponse{
	
	private String schools = "";

	public String getSchools() {
		return schools;
	}

	public void setSchools(String schools) {
		this.schools = schools;
	}

}
