/*
 * Time filters for campus talks, each with an integer code and a Chinese label.
 */
package com.prilario.cepin.enums;

public enum ScreenCampusType {

	/**
	 * Codes 1 to 60 match the day spans in the labels; OVER uses 0, ALL uses 100 and DEDATE uses
	 * -1.
	 */
	TODAY(1, "今天"), THREEDAY(3, "三天内"), ONEWEEK(7, "一周内"), ONEMONTH(30, "一个月内"), TWOMONTH(60,
			"两个月内"), OVER(0, "已举行"), ALL(100, "全部"), DEDATE(-1, "自定义");

	private int type;
	private String desc;

	ScreenCampusType(int type, String desc) {
		this.type = type;
		this.desc = desc;
	}

	public String getDesc() {
		return this.desc;
	}

	public int getType() {
		return this.type;
	}
}
