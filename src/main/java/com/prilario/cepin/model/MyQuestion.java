/*
 * Holds one question the user posted in the community: its id, title, text, reply count, the
 * poster's id, name and photo URL, and the creation time. The class has only plain accessors and a
 * toString over every field, and it is not Serializable.
 */
package com.prilario.cepin.model;

/**
 * 我的提问
 *
 */
public class MyQuestion {

	
	/**
	 * No field has an initializer, so each getter returns null until its setter is called.
	 */
	private String AskId;// 社区问题ID
	private String Title;// 社区问题标题
	private String Content;// 社区问题文字描述
	/**
	 * The reply count is a String; callers parse it if they need a number.
	 */
	private String ReplyCount;// 问题回复数
	private String UserId;// 用户ID
	private String UserName;// 用户姓名
	private String PhotoUrl;// 用户头像URL
	private String CreateDate;// 问题发出时间
	
	
	public String getAskId() {
		return AskId;
	}
	public String getContent() {
		return Content;
	}
	public String getCreateDate() {
		return CreateDate;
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
	public void setAskId(String askId) {
		AskId = askId;
	}
	public void setContent(String content) {
		Content = content;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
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
		// Includes all eight fields; unset ones print as "null".
		return "MyQuestion [AskId=" + AskId + ", Title=" + Title + ", Content="
				+ Content + ", ReplyCount=" + ReplyCount + ", UserId="
				+ UserId + ", UserName=" + UserName + ", PhotoUrl=" + PhotoUrl
				+ ", CreateDate=" + CreateDate + "]";
	}
	

}
