/*
 * A personal-center message with an id, a title, the sender company's name, content, read and
 * calendar flags, a creation date and a start time. The string fields are null until set and both
 * flags start false, so a new object reads as unread and not yet added to the calendar.
 */
package com.prilario.cepin.model;

import java.io.Serializable;

/**
 * 个人中心消息中心M实体类
 * 
 * 
 */
public class BPersonalCenterMessage implements Serializable{
	private static final long serialVersionUID = -8715163878407945023L;
	/**
	 * 消息ID
	 */
	private String MessageId;
	/**
	 * 消息标题
	 */
	private String Title;
	/**
	 * 企业名称
	 */
	private String Name;
	/**
	 * 消息内容
	 */
	private String Content;
	/**
	 * 是否已读
	 */
	private boolean IsRead;
	/**
	 * 是否已加入日历
	 */
	private boolean IsAddCalendar;
	/**
	 * 消息时间
	 */
	private String CreateDate;
	/**
	 * 开始时间
	 */
	private String BeginTime;

	/**
	 * A start time kept separate from CreateDate, the time the message was created.
	 */
	public String getBeginTime() {
		return BeginTime;
	}

	public String getContent() {
		return Content;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public String getMessageId() {
		return MessageId;
	}

	public String getName() {
		return Name;
	}

	public String getTitle() {
		return Title;
	}

	/**
	 * The boolean getters keep the Is field names after the is prefix, which gives isIsAddCalendar
	 * and isIsRead.
	 */
	public boolean isIsAddCalendar() {
		return IsAddCalendar;
	}

	public boolean isIsRead() {
		return IsRead;
	}

	public void setBeginTime(String beginTime) {
		this.BeginTime = beginTime;
	}

	public void setContent(String content) {
		this.Content = content;
	}

	public void setCreateDate(String createDate) {
		this.CreateDate = createDate;
	}

	public void setIsAddCalendar(boolean isAddCalendar) {
		this.IsAddCalendar = isAddCalendar;
	}

	public void setIsRead(boolean isRead) {
		this.IsRead = isRead;
	}

	public void setMessageId(String messageId) {
		this.MessageId = messageId;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public void setTitle(String title) {
		this.Title = title;
	}

	@Override
	public String toString() {
		// Includes the full Content, so a logged line can be long.
		return "BPersonalCenterMessage [MessageId=" + MessageId + ", Title=" + Title + ", Name=" + Name + ", Content="
				+ Content + ", IsRead=" + IsRead + ", IsAddCalendar=" + IsAddCalendar + ", CreateDate=" + CreateDate
				+ ", BeginTime=" + BeginTime + "]";
	}
}
