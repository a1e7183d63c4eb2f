/*
 * Gives each question filter its integer code: 0 for all, 1 for unsolved, 2 for solved.
 */
package com.prilario.cepin.enums;

public enum CareerGuideQuestionType {
	//0 全部 1 未解决的问题 2 解决的问题
	All(0), UNSOLVED(1), SOLVED(2);
	private int type;

	private CareerGuideQuestionType(int type) {
		this.type = type;
	}

	public int getType() {
		return this.type;
	}
}
