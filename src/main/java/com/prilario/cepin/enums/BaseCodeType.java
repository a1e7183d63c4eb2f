/*
 * Pairs each base-code category with a type key string and a Chinese label; getType returns the
 * key and getDesc the label.
 */
package com.prilario.cepin.enums;

public enum BaseCodeType {

	// 工作性质 企业性质 薪资待遇 企业规模 职能 行业 工作地点区域 高校学校
	 EMPLOYTYPE("EmployType", "工作性质"), 
	 COMPANYNATURE("CompanyNature", "企业性质"), 
	 SALARY("Salary", "薪资待遇"),
	 COMPANYSIZE("CompanySize", "企业规模"),
	 JOBFUNCTION("JobFunction", "职能"), 
	 INDUSTRY("Industry", "行业"), 
	 /**
	  * REGION and SCHOOL use lower-case keys, unlike the capitalized keys above, so compare type
	  * strings exactly as written.
	  */
	 REGION("region", "工作地点"), 
	 SCHOOL("school", "高校");
	   
	private String type;
	private String desc;

	private BaseCodeType(String type, String desc) {
		this.type = type;
		this.desc = desc;
	}

	public String getDesc() {
		return this.desc;
	}
	
	public String getType(){
		return this.type;
	}
}
