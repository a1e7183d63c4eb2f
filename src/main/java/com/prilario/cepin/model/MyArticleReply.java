/*
 * Groups one article the user commented on with the list of replies under that comment: the
 * article id, title, column name and reply count, the commenting user, and the reply objects.
 * Unlike its element type, this class is not Serializable.
 */
package com.prilario.cepin.model;

import java.util.List;

/**
 * 职业指导-文章-我的评论 的model
 *
 */
public class MyArticleReply {

	private String NewsId;// 文章ID
	private String Title;// 文章标题
	private String NewsTypeName;// 文章所属栏目名称
	/**
	 * The reply count is kept as a String, so arithmetic or sorting needs a conversion by the
	 * caller.
	 */
	private String ReplyCount;// 文章回复数
	private String UserId;// 用户ID
	private String UserName;// 用户姓名
	private String PhotoUrl;// 用户头像URL
	/**
	 * Stays null until setCommentReply is called; getCommentReply returns the same list reference
	 * it was given, so callers must handle null and share changes made to the list.
	 */
	private List<MyArticleCommentReply> CommentReply = null;
	public List<MyArticleCommentReply> getCommentReply() {
		return CommentReply;
	}
	public String getNewsId() {
		return NewsId;
	}
	public String getNewsTypeName() {
		return NewsTypeName;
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
	public void setCommentReply(List<MyArticleCommentReply> commentReply) {
		CommentReply = commentReply;
	}
	public void setNewsId(String newsId) {
		NewsId = newsId;
	}
	public void setNewsTypeName(String newsTypeName) {
		NewsTypeName = newsTypeName;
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
	@Override
	public String toString() {
		// CommentReply is printed by the list's own toString, which prints each element's
		// toString, or "null" when no list was set.
		return "MyReply [NewsId=" + NewsId + ", Title=" + Title
				+ ", NewsTypeName=" + NewsTypeName + ", ReplyCount="
				+ ReplyCount + ", UserId=" + UserId + ", UserName=" + UserName
				+ ", PhotoUrl=" + PhotoUrl + ", CommentReply=" + CommentReply
				+ "]";
	}
	


	
}
