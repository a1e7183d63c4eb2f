/*
 * Serializable, read-only system message, so it can be put whole into an intent extra; its fields
 * default to empty strings rather than null.
 */
package com.prilario.cepin.model;

import java.io.Serializable;

/**
 * 系统消息（列表项与详情）
 */
public class Message implements Serializable {
	private static final long serialVersionUID = 8085063174142371181L;

	private String Title = ""; // 标题
	private String Content = ""; // 摘要
	private String HtmlContent = ""; // 详情，HTML
	private String CreateDate = ""; // 发送时间

	public String getTitle() {
		return Title;
	}

	public String getContent() {
		return Content;
	}

	public String getHtmlContent() {
		return HtmlContent;
	}

	public String getCreateDate() {
		return CreateDate;
	}
}
