/*
 * Gathers string keys as constants so every caller spells each stored value the same way. The
 * groups are logged-in session fields, account and platform data, OAuth profile fields, a database
 * copy flag and version, and filter choices.
 */
package com.prilario.cepin.utils;

public class PreferenceConstant {

	// 当前登录用户信息
	public static final String SESSION_USERID = "userId";
	public static final String SESSION_USERNAME = "userName";
	public static final String SESSION_REALNAME = "realName";
	public static final String SESSION_TOKENID = "tokenId";
	public static final String SESSION_EXPIRESIN = "expiresIn";
	public static final String SESSION_PHOTURL = "photoUrl";
	public static final String SESSION_SIGNATURE = "signature";
	public static final String SESSION_LASTACTIVETIME = "lastActiveTime";

	public static final String PLATFORM = "platform";
	public static final String FILE_NAME = "app_info";
	public static final String USER_PASSWORD = "user_password";
	public static final String USER_ACCOUNT = "user_account";
	public static final String UID = "uid";
	// OAuth
	public static final String UNIONID = "unionid";
	public static final String SCREEN_NAME = "screen_name";
	/**
	 * The key string is profile_image_url, so lookups must go through this constant rather than
	 * anything built from the field name AVATAR.
	 */
	public static final String AVATAR = "profile_image_url";
	public static final String CITY = "city";

	public static final String V16_COPYSUCCEED = "v16_copysucceed";//复制了一份数据库
	public static final String DATABASE_VERSION = "database_version";
	public static final String FILTRATE_REGION = "filtrate_region";//筛选条件的城市
	public static final String FILTRATE_GZXZ = "filtrate_gzxz";//筛选条件的工作性质
	public static final String FILTRATE_GZNX = "filtrate_gznx";//工作年限
	public static final String FILTRATE_SALARY = "filtrate_salary";//月薪
	public static final String FILTRATE_FUNCTION= "filtrate_function";
}
