/*
 * Label-and-value pair for a detail row; the name is fixed at construction, while setValue lets
 * the value change later.
 */
package com.prilario.cepin.model;

/**
 * 名称-值对（详情页的条目）
 */
public class NameValue {
	private String name = "";
	private String value = "";

	public NameValue(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
