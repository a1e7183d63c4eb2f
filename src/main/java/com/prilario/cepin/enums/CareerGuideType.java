/*
 * Attaches a Chinese topic name to each career-guide category, returned by getType.
 */
package com.prilario.cepin.enums;

public enum CareerGuideType {
	 ZWRZ("自我认知"),
	 ZYXZ("职业选择"),
	 MSJQ("面试技巧"),
	 ZCBG("职场八卦"),
	 NLTS("能力提升");
	
	
	private String type;
	private CareerGuideType(String type){
		this.type = type;
	}
	
	public String getType(){
		return this.type;
	}
}
