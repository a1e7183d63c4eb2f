/*
 * Plain value holder for one user's session fields, which SessionManager fills and persists.
 * Fields stay null, 0 or false until set.
 */
package com.prilario.cepin.session;

public class UserInfo {
	private String userId;
	private String userName;
	private String realName;
	private String tokenId;
	private int expiresIn;
	private String photoUrl;
	private String signature;
	private String lastActiveTime;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getTokenId() {
		return tokenId;
	}

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

	/**
	 * Kept as given; SessionManager saves it as an int preference and reads 0 when it is absent.
	 */
	public int getExpiresIn() {
		return expiresIn;
	}

	public void setExpiresIn(int expiresIn) {
		this.expiresIn = expiresIn;
	}

	public String getLastActiveTime() {
		return lastActiveTime;
	}

	public void setLastActiveTime(String lastActiveTime) {
		this.lastActiveTime = lastActiveTime;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	/**
	 * SessionManager neither saves nor loads this flag, so it lives only on this object.
	 */
	private boolean hasEmailVerify;

	public boolean isHasEmailVerify() {
		return hasEmailVerify;
	}

	public void setHasEmailVerify(boolean hasEmailVerify) {
		this.hasEmailVerify = hasEmailVerify;
	}

	/**
	 * Writes the same field as setSignature.
	 */
	public void setPersonalitySignature(String signature) {
		setSignature(signature);
	}
}
