/*
 * Login methods of the app's own accounts, each with the string saved as its type.
 */
package com.prilario.cepin.enums;

/**
 * 登录方式，保存在 "platform" 中（第三方登录保存 SHARE_MEDIA 的名称）
 * */
public enum LoginType {
	CEPIN("CEPIN"), CEPIN_FAST("CEPIN_FAST");

	private String type;

	private LoginType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}
}
