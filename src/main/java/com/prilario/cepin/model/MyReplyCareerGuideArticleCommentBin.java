/*
 * Holds one of the user's comments on an article together with the replies under it: the comment's
 * id, content, author, photo URL, creation date and review status, the reply list, and two flags
 * on whether this is the first comment and whether it is on the last page. Every member is a plain
 * getter or setter, and no field is checked or derived from another.
 */
package com.prilario.cepin.model;

import java.util.List;

/**
 * 职业指导-文章-我的回复文章评论
 *
 */
public class MyReplyCareerGuideArticleCommentBin {

	private String CommentId;// 评论ID
	private String Content;// 评论内容
	private String UserId;// 用户ID
	private String UserName;// 用户姓名
	private String PhotoUrl;// 用户头像URL
	private String CreatedDate;// 创建时间
	/**
	 * Null until set; the getter returns the exact list passed to the setter, so callers must
	 * check for null and share any changes.
	 */
	private List<ArticleCommentReplyBin> CommentReply = null;// 评论回复列表,ArticleCommentReplyBin对象列表
	/**
	 * The review status is an opaque String; no values are interpreted here.
	 */
	private String Status;// 审核状态
	/**
	 * Both flags start false and change only through their setters; nothing here sets them from
	 * the reply list.
	 */
	private boolean IsFirstComment = false;// 是否第一次评论
	private boolean IsLastPage = false;// 是否最后一页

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

	public String getPhotoUrl() {
		return PhotoUrl;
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

	public boolean isIsFirstComment() {
		return IsFirstComment;
	}

	/**
	 * The getter name repeats "Is" because the field is IsLastPage; property lookups by name
	 * depend on it.
	 */
	public boolean isIsLastPage() {
		return IsLastPage;
	}

	public void setCommentId(String commentId) {
		CommentId = commentId;
	}

	public void setCommentReply(List<ArticleCommentReplyBin> commentReply) {
		CommentReply = commentReply;
	}

	public void setContent(String content) {
		Content = content;
	}

	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}

	public void setIsFirstComment(boolean isFirstComment) {
		IsFirstComment = isFirstComment;
	}

	public void setIsLastPage(boolean isLastPage) {
		IsLastPage = isLastPage;
	}

	public void setPhotoUrl(String photoUrl) {
		PhotoUrl = photoUrl;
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
		// Prints all ten fields, with the reply list through its own toString, and "null" for
		// anything unset.
		return "MyReplyCareerGuideQuestionCommentBin [CommentId=" + CommentId
				+ ", Content=" + Content + ", UserId=" + UserId + ", UserName="
				+ UserName + ", PhotoUrl=" + PhotoUrl + ", CreatedDate="
				+ CreatedDate + ", CommentReply=" + CommentReply + ", Status="
				+ Status + ", IsFirstComment=" + IsFirstComment
				+ ", IsLastPage=" + IsLastPage + "]";
	}

	
}
