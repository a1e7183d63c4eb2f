/*
 * Describes one side-menu entry: icon and text as resource ids, plus a badge number, all freely
 * set and read.
 */
package com.prilario.cepin.model;

/**
 * 侧边菜单项
 */
public class Slidbar {
	private int iconId; // 图标资源
	private int strId; // 文字资源
	/**
	 * Stays at 0 until setNum is called.
	 */
	private int num; // 角标数字

	public int getIconId() {
		return iconId;
	}

	public void setIconId(int value) {
		this.iconId = value;
	}

	public int getStrId() {
		return strId;
	}

	public void setStrId(int value) {
		this.strId = value;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int value) {
		this.num = value;
	}
}
