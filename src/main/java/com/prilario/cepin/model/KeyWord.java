/*
 * Holds one keyword entry: an id, the keyword text, a frequency and a position count, each stored
 * as given through plain accessors.
 */
package com.prilario.cepin.model;

/**
 *  File:KeyWord.java
 *  Description: 关键字实体
 *
 */
public class KeyWord {

	private int Id;//1,
	private String Keyword;//"朝九晚五",
	private int Frequency;//50,
	/**
	 * PositionCount is a String even though the sample value is numeric, so callers that need a
	 * number must parse it themselves.
	 */
	private String PositionCount;//35600

	

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getKeyword() {
		return Keyword;
	}

	public void setKeyword(String keyword) {
		Keyword = keyword;
	}

	public int getFrequency() {
		return Frequency;
	}

	public void setFrequency(int frequency) {
		Frequency = frequency;
	}

	public String getPositionCount() {
		return PositionCount;
	}

	public void setPositionCount(String positionCount) {
		PositionCount = positionCount;
	}

}
