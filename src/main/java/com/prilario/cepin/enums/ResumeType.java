/*
 * Pairs each resume kind with a fixed integer code, 1 for social and 2 for school.
 */
package com.prilario.cepin.enums;

public enum ResumeType {
	/** 社会简历 */
	SOCIAL_RESUME(1),
	/** 校园简历 */
	SCHOOL_RESUME(2);

	private int type;

	private ResumeType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
