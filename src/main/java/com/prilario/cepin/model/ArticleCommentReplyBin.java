/*
 * One reply to a comment, recording who wrote it, the user name it answers, its text, status and
 * date. isDel treats status 2 as deleted, the same rule ArticleCommentBin applies. getAnswererId
 * and getAnswererName are aliases that return the writer's UserId and UserName.
 */
package com.prilario.cepin.model;

import java.io.Serializable;

public class ArticleCommentReplyBin implements Serializable {

	private static final long serialVersionUID = 3019016511974732361L;
	private String NewsId;
	private String CommentId;
	private String Content;
	private String UserId;
	private String UserName;
	private String ReplyId;
	private String ReplyUserName;
	/**
	 * Only the value 2 is checked, by isDel; the default 0 means not deleted.
	 */
	private int Status;
	private String CreatedDate;

	public String getCommentId() {
		return CommentId;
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

	public String getReplyId() {
		return ReplyId;
	}

	public String getReplyUserName() {
		return ReplyUserName;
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
	 * True only for a status of exactly 2. A status of 0 or 1 returns false.
	 */
	public boolean isDel() {
		return this.Status == 2;
	}

	public void setCommentId(String commentId) {
		this.CommentId = commentId;
	}

	public void setContent(String content) {
		this.Content = content;
	}

	public void setCreatedDate(String createdDate) {
		this.CreatedDate = createdDate;
	}

	public void setNewsId(String newsId) {
		this.NewsId = newsId;
	}

	public void setReplyId(String replyId) {
		this.ReplyId = replyId;
	}

	public void setReplyUserName(String replyUserName) {
		this.ReplyUserName = replyUserName;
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
		return "ArticleCommentReplyBin [NewsId=" + NewsId + ", CommentId=" + CommentId + ", Content=" + Content
				+ ", UserId=" + UserId + ", UserName=" + UserName + ", ReplyId=" + ReplyId + ", ReplyUserName="
				+ ReplyUserName + ", Status=" + Status + ", CreatedDate=" + CreatedDate + "]";
	}


	/**
	 * Alias of getUserId; both read the UserId field.
	 */
	public String getAnswererId() {
		return UserId;
	}

	/**
	 * Alias of getUserName; both read the UserName field.
	 */
	public String getAnswererName() {
		return UserName;
	}
}
