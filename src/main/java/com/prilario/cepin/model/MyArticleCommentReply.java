/*
 * Holds one reply under the user's own comment on an article: the article and comment ids, the
 * content, the author's and the replied-to user's names, the creation date, a reply flag and a
 * parent comment id. Fields are set and read through plain accessors with no checks. The class is
 * Serializable so instances can be passed whole.
 */
package com.prilario.cepin.model;

import java.io.Serializable;

/**
 * 职业指导 - 文章 - 我的评论的评论 的Model
 *
 */
public class MyArticleCommentReply implements Serializable {

	
	private static final long serialVersionUID = -2570291954344388324L;
	/**
	 * The String fields have no initializer, so each stays null until its setter is called; only
	 * IsReply has a set default, false.
	 */
	private String NewsId;// 文章ID
	private String CommentId;// 评论ID
	private String Content;// 评论内容
	private String UserId;// 用户ID
	private String UserName;// 用户姓名
	private String ReplyId;// 回复ID
	private String ReplyUserName;// 回复用户姓名
	private String CreatedDate;// 创建时间
	private boolean IsReply = false;// 是否回复
	private String ParentId;// 父评论ID
	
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
	public String getParentId() {
		return ParentId;
	}
	public String getReplyId() {
		return ReplyId;
	}
	public String getReplyUserName() {
		return ReplyUserName;
	}
	public String getUserId() {
		return UserId;
	}
	public String getUserName() {
		return UserName;
	}
	/**
	 * Named isIsReply because the field itself is IsReply; code that finds properties by accessor
	 * name depends on this exact spelling.
	 */
	public boolean isIsReply() {
		return IsReply;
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
	public void setIsReply(boolean isReply) {
		IsReply = isReply;
	}
	public void setNewsId(String newsId) {
		NewsId = newsId;
	}
	public void setParentId(String parentId) {
		ParentId = parentId;
	}
	public void setReplyId(String replyId) {
		ReplyId = replyId;
	}
	public void setReplyUserName(String replyUserName) {
		ReplyUserName = replyUserName;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}

	@Override
	public String toString() {
		// The text covers every field except ParentId; unset String fields appear as "null".
		return "MyCommentReply [NewsId=" + NewsId + ", CommentId="
				+ CommentId + ", Content=" + Content + ", UserId=" + UserId
				+ ", UserName=" + UserName + ", ReplyId=" + ReplyId
				+ ", ReplyUserName=" + ReplyUserName + ", CreatedDate="
				+ CreatedDate + ", IsReply=" + IsReply + "]";
	}
	
	
}
