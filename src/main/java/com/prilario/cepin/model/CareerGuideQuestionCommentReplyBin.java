/*
 * Holds one reply under a comment: ids for the question, the comment and the reply, the text, the
 * author, the name being replied to, a status and a creation time. Every field is a string that
 * starts as null, including Status, which isDel tests as text.
 */
package com.prilario.cepin.model;

import java.io.Serializable;

public class CareerGuideQuestionCommentReplyBin implements Serializable {
	private static final long serialVersionUID = 359713590718056782L;
	private String AskId;
	private String CommentId;
	private String Content;
	private String UserId;
	private String UserName;
	private String ReplyId;
	private String ReplyUserName;;
	/**
	 * Kept as text, unlike the int status of the comment type, so it is compared as a string.
	 */
	private String Status;
	private String CreatedDate;

	public String getAskId() {
		return AskId;
	}

	public String getCommentId() {
		return CommentId;
	}

	public String getContent() {
		return Content;
	}

	public String getCreatedDate() {
		return CreatedDate;
	}

	public String getReplyId() {
		return ReplyId;
	}

	public String getReplyUserName() {
		return ReplyUserName;
	}

	public String getStatus() {
		return Status;
	}

	public String getUserId() {
		return UserId;
	}

	public String getUserName() {
		return UserName;
	}

	/**
	 * Compares the text "2" with Status by calling equals on the constant, so a null Status gives
	 * false rather than an exception. Only the exact text "2" matches; for example, "02" or " 2"
	 * give false.
	 */
	public boolean isDel() {
		return String.valueOf(2).equals(Status);
	}

	public void setAskId(String askId) {
		AskId = askId;
	}

	public void setCommentId(String commentId) {
		CommentId = commentId;
	}

	public void setContent(String content) {
		Content = content;
	}

	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}

	public void setReplyId(String replyId) {
		ReplyId = replyId;
	}

	public void setReplyUserName(String replyUserName) {
		ReplyUserName = replyUserName;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	@Override
	public String toString() {
		return "CareerGuideQuestionCommentReply [AskId=" + AskId
				+ ", CommentId=" + CommentId + ", Content=" + Content
				+ ", UserId=" + UserId + ", UserName=" + UserName
				+ ", ReplyId=" + ReplyId + ", ReplyUserName=" + ReplyUserName
				+ ", Status=" + Status + ", CreatedDate=" + CreatedDate + "]";
	}

}
