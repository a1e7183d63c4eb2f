/*
 * Serializable holder for the fields of a login result: user id and name, token, expiry, last
 * active time, photo URL and signature, with plain getters and setters.
 */
package com.prilario.cepin.volley.model;

import java.io.Serializable;

public class LoginBin implements Serializable {
	/**
	 * A fixed value lets stored or sent instances deserialize across builds as long as the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = -4466726998806441472L;

	private String UserId;
	private String UserName;
	private String TokenId;
	private int ExpiresIn;
	private String LastActiveTime;
	private String PhotoUrl;
	private String PersonalitySignature;

	public LoginBin() {
	}

	public int getExpiresIn() {
		return ExpiresIn;
	}

	public String getLastActiveTime() {
		return LastActiveTime;
	}

	public String getPersonalitySignature() {
		return PersonalitySignature;
	}

	public String getPhotoUrl() {
		return PhotoUrl;
	}

	public String getTokenId() {
		return TokenId;
	}

	public String getUserId() {
		return UserId;
	}

	public String getUserName() {
		return UserName;
	}

	public void setExpiresIn(int expiresIn) {
		ExpiresIn = expiresIn;
	}

	public void setLastActiveTime(String lastActiveTime) {
		LastActiveTime = lastActiveTime;
	}

	public void setPersonalitySignature(String personalitySignature) {
		PersonalitySignature = personalitySignature;
	}

	public void setPhotoUrl(String photoUrl) {
		PhotoUrl = photoUrl;
	}

	public void setTokenId(String tokenId) {
		TokenId = tokenId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	/**
	 * Lists five of the seven fields, leaving out PhotoUrl and PersonalitySignature. The label
	 * reads BinLogin, not the class name.
	 */
	@Override
	public String toString() {
		return "BinLogin [UserId=" + UserId + ", UserName=" + UserName
				+ ", TokenId=" + TokenId + ", ExpiresIn=" + ExpiresIn
				+ ", LastActiveTime=" + LastActiveTime + "]";
	}

}
