/*
 * Holds the position that a web page hands over as JSON: post id, company id and position type,
 * all read-only. The ids are empty strings, not null, on a new instance.
 */
package com.prilario.cepin.model;

/**
 * 网页中的职位（js传给应用的json）
 */
public class PostJsDetail {
	private String postId = "";
	private String companyId = "";
	private int positionType;

	public String getPostId() {
		return postId;
	}

	public String getCompanyId() {
		return companyId;
	}

	public int getPositionType() {
		return positionType;
	}
}
