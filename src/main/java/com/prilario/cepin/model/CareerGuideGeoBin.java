/*
 * Carries one news list entry as plain values. The five strings default to empty text and the two
 * counts to zero, so a new instance returns no null until a setter is given null. It is
 * Serializable, and its toString prints every field except ViewCount.
 */
package com.prilario.cepin.model;

import java.io.Serializable;

public class CareerGuideGeoBin implements Serializable {
	/**
	 * Changing this constant makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 8502756723886653507L;
	private String NewsId = "";
	private String NewsTypeName = "";
	private String Title = "";
	private String Intro = "";
	private String CoverIcon = "";
	/**
	 * The count fields are primitive, so a value that was never set reads as 0 rather than null.
	 */
	private int ReplyCount = 0;
	private int ViewCount = 0;

	public String getCoverIcon() {
		return CoverIcon;
	}

	public String getIntro() {
		return Intro;
	}

	public String getNewsId() {
		return NewsId;
	}

	public String getNewsTypeName() {
		return NewsTypeName;
	}

	public int getReplyCount() {
		return ReplyCount;
	}

	public String getTitle() {
		return Title;
	}

	public int getViewCount() {
		return this.ViewCount;
	}

	public void setCoverIcon(String coverIcon) {
		CoverIcon = coverIcon;
	}

	public void setIntro(String intro) {
		Intro = intro;
	}

	public void setNewsId(String newsId) {
		NewsId = newsId;
	}

	public void setNewsTypeName(String newsTypeName) {
		NewsTypeName = newsTypeName;
	}

	public void setReplyCount(int replyCount) {
		ReplyCount = replyCount;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public void setViewCount(int viewCount) {
		this.ViewCount = viewCount;
	}

	@Override
	public String toString() {
		return "CareerGuideGeoBin [NewsId=" + NewsId + ", NewsTypeName="
				+ NewsTypeName + ", Title=" + Title + ", Intro=" + Intro
				+ ", CoverIcon=" + CoverIcon + ", ReplyCount=" + ReplyCount
				+ "]";
	}
}
