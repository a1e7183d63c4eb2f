/*
 * Job types mapped to their string codes. The code comes from getValue, not ordinal():
 * SUBSCRIBE_PRACTICE has ordinal 2 but code 4.
 */
package com.prilario.cepin.enums;

/**
 * Work property codes, the values of R.array.workPropertyValues.
 */
public enum PositionNature {
	FULLTIME("1"), PARTTIME("2"), SUBSCRIBE_PRACTICE("4");
	private String value;

	private PositionNature(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
