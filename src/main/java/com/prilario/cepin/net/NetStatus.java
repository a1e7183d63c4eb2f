/*
 * Three network states, each carrying a Chinese display description returned by getDesc.
 */
package com.prilario.cepin.net;

/***网络状态 ***/
public enum NetStatus {
	WIFI("wifi"), 
	MOBILE("移动网络"), 
	NULL("没有网络");

	private String desc;

	NetStatus(String desc) {
		this.desc = desc;
	}

	public String getDesc() {
		return desc;
	}

}
