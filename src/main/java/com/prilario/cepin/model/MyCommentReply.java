/*
 * Groups one community question the user commented on with the replies under that comment: the
 * question's id, title, column name and reply count, the commenting user, and a list of reply
 * objects. All members are plain accessors.
 */
package com.prilario.cepin.model;

import java.util.List;

/**
 * 社区-我的评论 的model
 *
 */
public class MyCommentReply {

	private String AskId;// 社区问题ID
	private String Title;// 社区问题标题
	private String TypeName;// 问题所属栏目名称
	/**
	 * A String, not a number, so a count shown or compared must be converted by the caller.
	 */
	private String ReplyCount;// 问题回复数
	private String UserId;// 用户ID
	private String UserName;// 用户姓名
	private String PhotoUrl;// 用户头像URL
	/**
	 * Null until setCommentReply is called; the setter stores the given list itself, so later
	 * changes to that list show through getCommentReply.
	 */
	private List<MyCommentCommentReply> CommentReply = null;
	
	
	public String getAskId() {
		return AskId;
	}
	public List<MyCommentCommentReply> getCommentReply() {
		return CommentReply;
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
	public String getTypeName() {
		return TypeName;
	}
	public String getUserId() {
		return UserId;
	}
	public String getUserName() {
		return UserName;
	}
	public void setAskId(String askId) {
		AskId = askId;
	}
	public void setCommentReply(List<MyCommentCommentReply> commentReply) {
		CommentReply = commentReply;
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
	public void setTypeName(String typeName) {
		TypeName = typeName;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	@Override
	public String toString() {
		// The nested list is printed through List.toString, which uses each reply's toString, or
		// "null" when no list was set.
		return "MyCommentReply [AskIdl=" + AskId + ", Title=" + Title
				+ ", TypeName=" + TypeName + ", ReplyCount=" + ReplyCount
				+ ", UserId=" + UserId + ", UserName=" + UserName
				+ ", PhotoUrl=" + PhotoUrl + ", CommentReply=" + CommentReply
				+ "]";
	}
	
	
	
}
