/*
 * A single article comment with its author, content, date, status and the replies attached to it.
 * isDeleted reports a deleted comment when status is 2. getUuid returns the same UserId as
 * getUserId and names the user a reply is aimed at. Replies are held as ArticleCommentReplyBin
 * items, a class that is also Serializable, so a comment and its replies can be serialized
 * together.
 */
package com.prilario.cepin.model;

import java.io.Serializable;
import java.util.List;

public class ArticleCommentBin implements Serializable {
	private static final long serialVersionUID = -7372713442571977897L;
	private String NewsId;
	private String CommentId;
	private String Content;
	private String UserId;
	private String UserName;
	private String PhotoUrl;
	private String CreatedDate;
	/**
	 * Only the value 2 has meaning here: isDeleted checks for it, and every other value, including
	 * the default 0, reads as not deleted.
	 */
	private int Status;
	/**
	 * Null until set; it is not initialized to an empty list.
	 */
	private List<ArticleCommentReplyBin> CommentReply;
	private boolean IsLastComment;

	public String getCommentId() {
		return CommentId;
	}

	public List<ArticleCommentReplyBin> getCommentReply() {
		return CommentReply;
	}

	public String getContent() {
		return Content;
	}

	public String getCreatedDate() {
		return CreatedDate;
	}

	public String getNewsId() {
		return NewsId;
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
	 * True only when Status equals exactly 2. For example, a status of 1 returns false.
	 */
	public boolean isDeleted() {
		return this.Status == 2;
	}

	public boolean isIsLastComment() {
		return IsLastComment;
	}

	public void setCommentId(String commentId) {
		this.CommentId = commentId;
	}

	public void setCommentReply(List<ArticleCommentReplyBin> commentReply) {
		this.CommentReply = commentReply;
	}

	public void setContent(String content) {
		this.Content = content;
	}

	public void setCreatedDate(String createdDate) {
		this.CreatedDate = createdDate;
	}

	public void setIsLastComment(boolean isLastComment) {
		this.IsLastComment = isLastComment;
	}

	public void setNewsId(String newsId) {
		this.NewsId = newsId;
	}

	public void setPhotoUrl(String photoUrl) {
		this.PhotoUrl = photoUrl;
	}

	public void setStatus(int status) {
		this.Status = status;
	}

	public void setUserId(String userId) {
		this.UserId = userId;
	}

	public void setUserName(String userName) {
		this.UserName = userName;
	}

	@Override
	public String toString() {
		// Includes each reply's own toString output, so a long reply list makes this string long.
		return "ArticleCommentBin [NewsId=" + NewsId + ", CommentId=" + CommentId + ", Content=" + Content + ", UserId="
				+ UserId + ", UserName=" + UserName + ", PhotoUrl=" + PhotoUrl + ", CreatedDate=" + CreatedDate
				+ ", Status=" + Status + ", CommentReply=" + CommentReply + ", IsLastComment=" + IsLastComment + "]";
	}


	/** The commenter, to whom a reply goes. */
	public String getUuid() {
		// Reads the same field as getUserId, so changing UserId changes both results.
		return UserId;
	}
}
