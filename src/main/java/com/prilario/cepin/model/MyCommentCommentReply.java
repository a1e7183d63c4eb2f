/*
 * Holds one reply under the user's own comment on a community question: the question and comment
 * ids, the content, the author and replied-to user names, the creation date, a reply flag and a
 * parent comment id. All access goes through plain getters and setters, and the class is
 * Serializable so it can be stored inside serialized data.
 */
package com.prilario.cepin.model;

import java.io.Serializable;

/**
 * 社区 -我的问答 的评论的评论 的model
 *
 */
public class MyCommentCommentReply implements Serializable {

	private static final long serialVersionUID = 4282296144537836371L;
	/**
	 * The String fields start as null; only IsReply has an explicit default, false.
	 */
	private String AskId;// 问题ID
	private String CommentId;// 评论ID
	private String Content;// 评论内容
	private String UserId;// 用户ID
	private String UserName;// 用户姓名
	private String ReplyId;// 回复ID
	private String ReplyUserName;// 回复用户姓名
	private String CreatedDate;// 创建时间
	private boolean IsReply = false;// 是否回复
	private String ParentId;// 父评论ID
	
	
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
	 * The doubled "Is" comes from the field name IsReply, and code that looks up properties by
	 * accessor name relies on this spelling.
	 */
	public boolean isIsReply() {
		return IsReply;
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
	public void setIsReply(boolean isReply) {
		IsReply = isReply;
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
		// Prints every field except ParentId; unset Strings show as "null".
		return "MyCommentCommentReply [AskId=" + AskId + ", CommentId="
				+ CommentId + ", Content=" + Content + ", UserId=" + UserId
				+ ", UserName=" + UserName + ", ReplyId=" + ReplyId
				+ ", ReplyUserName=" + ReplyUserName + ", CreatedDate="
				+ CreatedDate + ", IsReply=" + IsReply + "]";
	}
	

	
}
