/*
 * Gives each kind of dynamic feed item an integer operate type from 0 to 5 and a Chinese label.
 */
package com.prilario.cepin.enums;

public enum DynamicType {
	// 工作动态
	JOB(0, "工作动态"),
	//宣讲会
	CAMPUS(1, "宣讲会"),
	//系统消息
	SYS_MSG(2, "系统消息"),

	//测评中心
	CEPIN_CENTER(3,"测评中心"),
	//个人对话
	TALK(4, "个人对话"),
	//企业来信
	CPMPANY_TALK(5, "企业来信");

	/**
	 * The constructor always replaces the -1 and empty defaults, because every constant passes
	 * both values.
	 */
	private int mOperateType = -1;
	private String mSign = "";

	private DynamicType(int type, String sign) {
		mOperateType = type;
		mSign = sign;
	}

	public int getOperateType() {
		return this.mOperateType;
	}
	
	public String getSign(){
		return this.mSign;
	}

}
