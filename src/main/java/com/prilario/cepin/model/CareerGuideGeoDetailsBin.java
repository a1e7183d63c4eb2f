/*
 * Holds the full detail of one news item, with the article body in NewsContent and its creation
 * time kept as unparsed text. Every string starts as null and ReplyCount as 0. Unlike the list
 * entry type, it does not implement Serializable.
 */
package com.prilario.cepin.model;

public class CareerGuideGeoDetailsBin {
	private String NewsId;
	private String NewsTypeName;
	private String Title;
	private String NewsContent;
	private String CoverSourceIcon;
	private int ReplyCount;
	/**
	 * Stored exactly as given; any date parsing or formatting is left to the caller.
	 */
	private String CreatedDate;
	private String SourceType;
	
	public String getCoverSourceIcon() {
		return CoverSourceIcon;
	}
	public String getCreatedDate() {
		return CreatedDate;
	}
	public String getNewsContent() {
		return NewsContent;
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
	public String getSourceType() {
		return SourceType;
	}
	public String getTitle() {
		return Title;
	}
	public void setCoverSourceIcon(String coverSourceIcon) {
		CoverSourceIcon = coverSourceIcon;
	}
	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}
	public void setNewsContent(String newsContent) {
		NewsContent = newsContent;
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
	public void setSourceType(String sourceType) {
		SourceType = sourceType;
	}
	public void setTitle(String title) {
		Title = title;
	}
	/**
	 * Prints all eight fields, including the whole NewsContent, so the output is as long as the
	 * article body.
	 */
	@Override
	public String toString() {
		return "CareerGuideGeoDetailsBin [NewsId=" + NewsId + ", NewsTypeName="
				+ NewsTypeName + ", Title=" + Title + ", NewsContent="
				+ NewsContent + ", CoverSourceIcon=" + CoverSourceIcon
				+ ", ReplyCount=" + ReplyCount + ", CreatedDate=" + CreatedDate
				+ ", SourceType=" + SourceType + "]";
	}
	
	
}
