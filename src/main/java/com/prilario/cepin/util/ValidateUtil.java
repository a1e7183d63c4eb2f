/*
 * Static format checks for account fields. Each one returns false for null or empty input before
 * any pattern runs. isValidMobile and isValidEmail simply call isMobile and isEmail.
 */
package com.prilario.cepin.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 帐号、密码格式校验
 */
public class ValidateUtil {
	/**
	 * Exactly eleven digits with a leading 1, so a number with a country prefix, spaces or dashes
	 * fails.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[0-9]{10}$");
	private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
	/** 6-16位字母或数字，区分大小写，不允许特殊字符 */
	private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

	/** 11位手机号码，以1开头 */
	public static boolean isMobile(String mobile) {
		return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile).matches();
	}

	public static boolean isEmail(String email) {
		return !TextUtils.isEmpty(email) && EMAIL.matcher(email).matches();
	}

	public static boolean isValidPassword(String password) {
		return !TextUtils.isEmpty(password) && PASSWORD.matcher(password).matches();
	}

	public static boolean isValidMobile(String mobile) {
		return isMobile(mobile);
	}

	public static boolean isValidEmail(String email) {
		return isEmail(email);
	}

	/** 昵称不能为空，且不超过20个字 */
	public static boolean isValidNickname(String nickname) {
		// Whitespace-only input fails. The limit of 20 counts the untrimmed string, so leading and
		// trailing spaces use it up.
		return !TextUtils.isEmpty(nickname) && nickname.trim().length() > 0 && nickname.length() <= 20;
	}

	/** 学校名称不能为空 */
	public static boolean isValidName(String name) {
		// Rejects empty and whitespace-only names only, with no length limit.
		return !TextUtils.isEmpty(name) && name.trim().length() > 0;
	}

	public static boolean isValidUrl(String url) {
		// Android's WEB_URL pattern must match the whole string.
		return !TextUtils.isEmpty(url) && android.util.Patterns.WEB_URL.matcher(url).matches();
	}
}
