/*
 * Maps each assessment kind to the integer code from getType, numbered 1 to 3.
 */
package com.prilario.cepin.enums;

public enum AssessmentType {
	/**
	 * 测评类型
	 * 1、测评
	 * 2、微测评
	 * 3、完善测评
	 */
	EVAL(1),MICROEVAL(2),FINISH_CEPIN(3);
	private int type;

	private AssessmentType(int type) {
		this.type = type;
	}
	
	public int getType(){
		return this.type;
	}
}
