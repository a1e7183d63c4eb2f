/*
 * Holds one comment on a question together with the replies nested under it, the author's details,
 * a numeric status and a last-comment flag. The replies are a list of this package's reply type,
 * so serializing a comment also serializes its replies. Strings and the list start null, Status
 * starts at 0 and IsLastComment at false.
 */
package com.prilario.cepin.model;

import java.io.Serializable;
import java.util.List;

public class CareerGuideQuestionCommentBin implements Serializable {
	private static final long serialVersionUID = 2354632571160752159L;
	private String AskId;
	private String CommentId;
	private String Content;
	private String UserId;
	private String UserName;
	private String PhotoUrl;
	private int Status;
	private String CreatedDate;
	private List<CareerGuideQuestionCommentReplyBin> CommentReply;
	private boolean IsLastComment;

	public String getAskId() {
		return AskId;
	}

	public String getCommentId() {
		return CommentId;
	}

	public List<CareerGuideQuestionCommentReplyBin> getCommentReply() {
		return CommentReply;
	}

	public String getContent() {
		return Content;
	}

	public String getCreatedDate() {
		return CreatedDate;
	}

	/**
	 * Returns the primitive flag autoboxed as a Boolean, so the result is never null.
	 */
	public Boolean getIsLastComment() {
		return IsLastComment;
	}

	public String getPhotoUrl() {
		return PhotoUrl;
	}

	public int getStatus() {
		return Status;
	}

	public String getUserId() {
		return UserId;
	}

	public String getUserName() {
		return UserName;
	}

	/**
	 * True only when Status is exactly 2; for example, 0 or 1 give false. A fresh instance has
	 * Status 0 and so reads as not deleted.
	 */
	public boolean isDeleted() {
		return this.Status == 2;
	}

	public void setAskId(String askId) {
		AskId = askId;
	}

	public void setCommentId(String commentId) {
		CommentId = commentId;
	}

	public void setCommentReply(
			List<CareerGuideQuestionCommentReplyBin> commentReply) {
		CommentReply = commentReply;
	}

	public void setContent(String content) {
		Content = content;
	}

	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}

	/**
	 * The argument is unboxed into a primitive field, so passing null throws a
	 * NullPointerException.
	 */
	public void setIsLastComment(Boolean isLastComment) {
		IsLastComment = isLastComment;
	}

	public void setPhotoUrl(String photoUrl) {
		PhotoUrl = photoUrl;
	}

	public void setStatus(int status) {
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
		return "CareerGuideQuestionCommentBin [AskId=" + AskId
				+ ", CommentId=" + CommentId + ", Content=" + Content
				+ ", UserId=" + UserId + ", UserName=" + UserName
				+ ", PhotoUrl=" + PhotoUrl + ", Status=" + Status
				+ ", CreatedDate=" + CreatedDate + ", CommentReply="
				+ CommentReply + ", IsLastComment=" + IsLastComment + "]";
	}

}
