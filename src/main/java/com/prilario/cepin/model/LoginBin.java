/*
 * Holds the profile and session data of a signed-in user as a plain Serializable bean: identity,
 * token with its lifetime, last activity time, avatar, signature, resume count and bound contact
 * details. Values are stored exactly as given, with no parsing or checks. Every field starts as
 * null, 0 or false. Most fields have a getter and setter pair, but the email, mobile and
 * email-verified fields have getters only.
 */
package com.prilario.cepin.model;

import java.io.Serializable;

public class LoginBin implements Serializable {

	/**
	 * Fixed so that a serialized instance still reads back after compatible changes to the fields;
	 * change it only when old serialized data must be rejected.
	 */
	private static final long serialVersionUID = -4466726998806441472L;

	private String UserId; // 用户Id
	private String UserName; // 用户名
	private String RealName; // 真实姓名
	private String TokenId; // User TokenId
	/**
	 * Kept as a raw int exactly as received; nothing in this class converts it or relates it to
	 * LastActiveTime.
	 */
	private int ExpiresIn; // 有效期 7777440
	/**
	 * Stored as text, not a date type, so any comparison or arithmetic needs the caller to parse
	 * it first.
	 */
	private String LastActiveTime; // 14/12/08 14:08:53
	private String PhotoUrl; // 头像Url
	private String PersonalitySignature; // 个人签名
	private int ResumeCount;// 个人简历数量
	private String Email; // 绑定的邮箱
	private String Moblie; // 绑定的手机号
	private boolean IsHasEmailVerify; // 邮箱已验证
	public LoginBin() {
	}

	/**
	 * @return 用户Id
	 */
	public String getUserId() {
		return UserId;
	}

	/**
	 * @param userId
	 *            用户Id
	 */
	public void setUserId(String userId) {
		UserId = userId;
	}

	/**
	 * @return 用户名
	 */
	public String getUserName() {
		return UserName;
	}

	/**
	 * @param userName
	 *            用户名
	 */
	public void setUserName(String userName) {
		UserName = userName;
	}

	/**
	 * @return 真实姓名
	 */
	public String getRealName() {
		return RealName;
	}

	/**
	 * @param realName
	 *            真实姓名
	 */
	public void setRealName(String realName) {
		RealName = realName;
	}

	/**
	 * @return User TokenId
	 */
	public String getTokenId() {
		return TokenId;
	}

	/**
	 * @param tokenId
	 *            User TokenId
	 */
	public void setTokenId(String tokenId) {
		TokenId = tokenId;
	}

	/**
	 * @return 有效期 7777440
	 */
	public int getExpiresIn() {
		return ExpiresIn;
	}

	/**
	 * @param expiresIn
	 *            有效期 7777440
	 */
	public void setExpiresIn(int expiresIn) {
		ExpiresIn = expiresIn;
	}

	/**
	 * @return 14/12/08 14:08:53
	 */
	public String getLastActiveTime() {
		return LastActiveTime;
	}

	/**
	 * @param lastActiveTime
	 *            14/12/08 14:08:53
	 */
	public void setLastActiveTime(String lastActiveTime) {
		LastActiveTime = lastActiveTime;
	}

	public String getPhotoUrl() {
		return PhotoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		PhotoUrl = photoUrl;
	}

	public String getPersonalitySignature() {
		return PersonalitySignature;
	}

	public void setPersonalitySignature(String personalitySignature) {
		PersonalitySignature = personalitySignature;
	}

	/**
	 * 个人简历数量
	 * @return
	 */
	public int getResumeCount() {
		return ResumeCount;
	}
	
	/**
	 * 个人简历数量
	 * @param resumeCount
	 */
	public void setResumeCount(int resumeCount) {
		ResumeCount = resumeCount;
	}

	/**
	 * Prints only the identity, token, expiry and last-activity fields, under the label BinLogin;
	 * the real name, photo, signature, resume count and contact fields are left out.
	 */
	@Override
	public String toString() {
		return "BinLogin [UserId=" + UserId + ", UserName=" + UserName
				+ ", TokenId=" + TokenId + ", ExpiresIn=" + ExpiresIn
				+ ", LastActiveTime=" + LastActiveTime + "]";
	}

	/**
	 * Email, Moblie and IsHasEmailVerify have no setters in this class, so no method here assigns
	 * them and on a new instance they read as null, null and false.
	 */
	public String getEmail() {
		return Email;
	}

	public String getMoblie() {
		return Moblie;
	}

	public boolean isIsHasEmailVerify() {
		return IsHasEmailVerify;
	}
}
