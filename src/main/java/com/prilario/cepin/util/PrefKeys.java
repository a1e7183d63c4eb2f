/*
 * String constants for the values PrefsUtils reads and writes. APP_INFO is different: it names the
 * SharedPreferences file that every PrefsUtils method opens. The device stores each constant's
 * string, not its Java name, so changing a string loses access to values already saved under the
 * old one.
 */
package com.prilario.cepin.util;

public class PrefKeys {
	/**
	 * As compile-time constants these strings are copied into calling classes, so a changed value
	 * takes effect only where callers are recompiled.
	 */
	public static final String DATABASE_VERSION = "database_version";
	public static final String IS_FIRST_USE = "is_first_use";
	public static final String IS_DO_SOMETHING = "is_do_something";
	public static final String HAD_SHOW_SPEEDEXAM_DIALOG = "had_show_speedexam_dialog";
	public static final String IS_APP_OPEN = "is_app_open";
	public static final String IS_LOGINED = "is_logined";
	public static final String DEVICE_TOKEN = "device_token";
	public static final String DEVICE_TOKEN2 = "device_token2";

	public static final String TO_CEPIN_LIST = "to_cepin_list";
	public static final String FROM_FILTRATE = "from_filtrate";
	public static final String FROM_AD = "from_ad";
	public static final String APP_CLOSE = "app_close";
	public static final String TO_MESSAGE = "to_message";
	public static final String TO_RESUME = "to_resume";
	public static final String TO_DELIVER = "to_deliver";
	public static final String TO_MY_CEPIN = "to_my_cepin";
	public static final String TO_FAVORITE = "to_favorite";
	public static final String TO_USER_INFO = "to_user_info";

	/**
	 * File name passed to getSharedPreferences, not a key inside it.
	 */
	public static final String APP_INFO = "app_info";
	public static final String USER_ACCOUNT = "user_account";
	public static final String USER_PASSWORD = "user_password";
	public static final String MOBILE = "mobile";
	public static final String EMAIL = "email";
	public static final String CITY = "city";
	public static final String UID = "uid";
	public static final String SCREEN_NAME = "screen_name";
	public static final String PLATFORM = "platform";
	public static final String UNIONID = "unionid";
	public static final String PROFILE_IMAGE_URL = "profile_image_url";

	/**
	 * The strings from here on mix camelCase and snake_case; copy them exactly when adding
	 * readers.
	 */
	public static final String USER_ID = "userId";
	public static final String USER_NAME = "userName";
	public static final String REAL_NAME = "realName";
	public static final String TOKEN_ID = "tokenId";
	public static final String EXPIRES_IN = "expiresIn";
	public static final String PHOTO_URL = "photoUrl";
	public static final String SIGNATURE = "signature";
	public static final String LAST_ACTIVE_TIME = "lastActiveTime";
	public static final String FILTRATE_FUNCTION = "filtrate_function";
	public static final String FILTRATE_SALARY = "filtrate_salary";
	public static final String FILTRATE_GZXZ = "filtrate_gzxz";
	public static final String FILTRATE_GZNX = "filtrate_gznx";
	public static final String FILTRATE_REGION = "filtrate_region";
	public static final String FILTRATE_ZPLX = "filtrate_zplx";
	/**
	 * The string has no underscore between copy and succeed, unlike the constant name.
	 */
	public static final String V16_COPY_SUCCEED = "v16_copysucceed";
	
	

}
