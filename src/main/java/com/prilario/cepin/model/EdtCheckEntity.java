/*
 * Static-only holder for one int checkNum shared across the process. The field is also public, so
 * it can be changed without the setter.
 */
package com.prilario.cepin.model;

public class EdtCheckEntity {
	
	public static int checkNum;

	public static int getCheckNum() {
		return checkNum;
	}

	public static void setCheckNum(int checkNum) {
		EdtCheckEntity.checkNum = checkNum;
	}

}
