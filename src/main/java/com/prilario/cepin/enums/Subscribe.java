/*
 * Subscription categories, each with a numeric type from 1 to 10 and a tag string returned by
 * getTag.
 */
package com.prilario.cepin.enums;

public enum Subscribe {
	/**
	 * Tags must be matched character for character as spelled here; for example, HotPosition's tag
	 * is "hot", not its name.
	 */
	WorkPosition(1, "workPosition"), WorkProperty(2, "workProperty"), Payment(
			3, "payment"), Funcation(4, "funcation"), Industry(5, "industry"), CompanyProperty(
			6, "companyProperty"), CompanySize(7, "campanySize"), Campus(8,
			"campus"), School(9, "school"), HotPosition(10, "hot");

	private int type = 0;
	private String tag = "";

	private Subscribe(int type, String tag) {
		this.type = type;
		this.tag = tag;
	}

	public String getTag() {
		return this.tag;
	}

	public int getType() {
		return this.type;
	}
}
