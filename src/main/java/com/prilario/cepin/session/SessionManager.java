/*
 * Keeps the signed-in user's session as separate preference keys and rebuilds a UserInfo from them
 * on each read. The class holds no session fields, so the shared instance and any other instance
 * see the same data. Being logged in means only that tokenId is non-empty.
 */
package com.prilario.cepin.session;

import android.content.Context;
import android.text.TextUtils;

import com.prilario.cepin.util.PrefsUtils;

public class SessionManager {
	public boolean isLoggedIn(Context context) {
		return !TextUtils.isEmpty(PrefsUtils.getString2(context, "tokenId", ""));
	}

	/**
	 * Missing keys fall back to empty strings, and expiresIn falls back to 0. A new UserInfo is
	 * returned even when logged out.
	 */
	public UserInfo getUserInfo(Context context) {
		String userId = PrefsUtils.getString2(context, "userId", "");
		String userName = PrefsUtils.getString2(context, "userName", "");
		String realName = PrefsUtils.getString2(context, "realName", "");
		String tokenId = PrefsUtils.getString2(context, "tokenId", "");
		int expiresIn = PrefsUtils.getInt2(context, "expiresIn", 0);
		String photoUrl = PrefsUtils.getString2(context, "photoUrl", "");
		String signature = PrefsUtils.getString2(context, "signature", "");
		String lastActiveTime = PrefsUtils.getString2(context, "lastActiveTime", "");

		UserInfo userInfo = new UserInfo();
		userInfo.setUserId(userId);
		userInfo.setUserName(userName);
		userInfo.setRealName(realName);
		userInfo.setTokenId(tokenId);
		userInfo.setExpiresIn(expiresIn);
		userInfo.setLastActiveTime(lastActiveTime);
		userInfo.setPhotoUrl(photoUrl);
		userInfo.setSignature(signature);

		return userInfo;
	}

	public UserInfo getSession(Context context) {
		return getUserInfo(context);
	}

	public UserInfo getUserSession(Context context) {
		return getUserInfo(context);
	}

	public boolean isLogin(Context context) {
		return isLoggedIn(context);
	}

	public String getKey(Context context) {
		return getUserId(context);
	}

	/**
	 * userInfo must not be null. photoUrl is written only when non-empty, so saving without one
	 * keeps the previous photo. realName is not among the keys written here.
	 */
	public void saveUserInfo(Context context, UserInfo userInfo) {
		PrefsUtils.putString(context, "userId", userInfo.getUserId());
		PrefsUtils.putString(context, "userName", userInfo.getUserName());
		PrefsUtils.putString(context, "tokenId", userInfo.getTokenId());
		PrefsUtils.putInt(context, "expiresIn", userInfo.getExpiresIn());

		if (!TextUtils.isEmpty(userInfo.getPhotoUrl())) {
			PrefsUtils.putString(context, "photoUrl", userInfo.getPhotoUrl());
		}

		PrefsUtils.putString(context, "signature", userInfo.getSignature());
		PrefsUtils.putString(context, "lastActiveTime", userInfo.getLastActiveTime());
	}

	/**
	 * Removing tokenId is what makes isLoggedIn return false. realName's key is left as it is.
	 */
	public void clearUserInfo(Context context) {
		PrefsUtils.remove(context, "userId");
		PrefsUtils.remove(context, "userName");
		PrefsUtils.remove(context, "tokenId");
		PrefsUtils.remove(context, "expiresIn");
		PrefsUtils.remove(context, "photoUrl");
		PrefsUtils.remove(context, "signature");
		PrefsUtils.remove(context, "lastActiveTime");
	}

	public void save(Context context, UserInfo userInfo) {
		saveUserInfo(context, userInfo);
	}

	public void clear(Context context) {
		clearUserInfo(context);
	}

	public UserInfo load(Context context) {
		return getUserInfo(context);
	}

	/**
	 * Created eagerly when the class loads; the public constructor still allows other instances.
	 */
	private static final SessionManager instance = new SessionManager();

	public static SessionManager getInstance() {
		return instance;
	}

	public String getUserId(Context context) {
		return getUserInfo(context).getUserId();
	}
}
