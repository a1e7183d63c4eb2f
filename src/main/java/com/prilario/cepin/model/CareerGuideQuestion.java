/*
 * Holds one question with the asker's id, name and photo URL, the question text and its creation
 * time. All fields are strings that start null. The reply count is also kept as text, so callers
 * must parse it before any arithmetic.
 */
package com.prilario.cepin.model;

import java.io.Serializable;

public class CareerGuideQuestion implements Serializable {
	/**
	 * Changing this value breaks deserialization of instances written under the previous one.
	 */
	private static final long serialVersionUID = 8840975702553714051L;
	private String AskId;
	private String Title;
	private String AskContent;
	private String UserId;
	private String UserName;
	private String PhotoUrl;
	private String ReplyCount;
	private String CreatedDate;

	/**
	 * Exposes the serialization constant through a static getter; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getAskContent() {
		return AskContent;
	}

	public String getAskId() {
		return AskId;
	}

	public String getCreatedDate() {
		return CreatedDate;
	}

	public String getPhotoUrl() {
		return PhotoUrl;
	}

	public String getReplyCount() {
		return ReplyCount;
	}

	public String getTitle() {
		return Title;
	}

	public String getUserId() {
		return UserId;
	}

	public String getUserName() {
		return UserName;
	}

	public void setAskContent(String askContent) {
		AskContent = askContent;
	}

	public void setAskId(String askId) {
		AskId = askId;
	}

	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}

	public void setPhotoUrl(String photoUrl) {
		PhotoUrl = photoUrl;
	}

	public void setReplyCount(String replyCount) {
		ReplyCount = replyCount;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	/**
	 * Lists all eight fields in declaration order, and a null field prints as the word null.
	 */
	@Override
	public String toString() {
		return "CareerGuideQuestion [AskId=" + AskId + ", Title=" + Title
				+ ", AskContent=" + AskContent + ", UserId=" + UserId
				+ ", UserName=" + UserName + ", PhotoUrl=" + PhotoUrl
				+ ", ReplyCount=" + ReplyCount + ", CreatedDate=" + CreatedDate
				+ "]";
	}

}
