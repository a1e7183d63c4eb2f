/*
 * Holds the detail view of one question: its id, title and text, the asker's id, name and photo
 * URL, a reply count and a creation time. All eight fields are strings that start as null, and the
 * count and date are stored as received, unparsed.
 */
package com.prilario.cepin.model;

import java.io.Serializable;

public class CareerGuideQuestionDetailsBin implements Serializable {
	/**
	 * Changing this constant breaks reading back instances serialized under the old value.
	 */
	private static final long serialVersionUID = 4545704683529040340L;
	private String AskId;
	private String Title;
	private String AskContent;
	private String UserId;
	private String UserName;
	private String PhotoUrl;
	/**
	 * Text rather than a number, so it must be parsed before comparing or adding.
	 */
	private String ReplyCount;
	private String CreatedDate;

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
	 * Prints every field in declaration order, with null fields shown as the word null.
	 */
	@Override
	public String toString() {
		return "CareerGuideQuestionDetailsBin [AskId=" + AskId + ", Title="
				+ Title + ", AskContent=" + AskContent + ", UserId=" + UserId
				+ ", UserName=" + UserName + ", PhotoUrl=" + PhotoUrl
				+ ", ReplyCount=" + ReplyCount + ", CreatedDate=" + CreatedDate
				+ "]";
	}

}
