/*
 * Maps male to code 1 and female to code 2 through getGender.
 */
package com.prilario.cepin.enums;

public enum GenderType {
	/**
	 * 性别选择
	 */
	 male(1),female(2);
	
	private int gender;
	
	private GenderType(int gender){
		this.gender = gender;
	}
	
	public int getGender(){
		return this.gender;
	}
}
