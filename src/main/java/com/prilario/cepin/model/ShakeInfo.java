/*
 * Extends Post with two extra strings, the position industry and requirement, both empty until
 * set, and declares its own serialVersionUID.
 */
package com.prilario.cepin.model;

public class ShakeInfo extends Post{
	
	private static final long serialVersionUID = 4071529232478128327L;
	
	private String PositionIndustry = "";
	private String PositionRequirement = "";

	public String getPositionIndustry() {
		return PositionIndustry;
	}

	public String getPositionRequirement() {
		return PositionRequirement;
	}

	public void setPositionIndustry(String positionIndustry) {
		PositionIndustry = positionIndustry;
	}

	public void setPositionRequirement(String positionRequirement) {
		PositionRequirement = positionRequirement;
	}

}
