/*
 * Holds one default search term, a display title with its integer parent id, as in the sample in
 * the class comment.
 */
package com.prilario.cepin.model;

/**
 * 默认搜索词
	{Title":"IT/互联网","ParentId":1036},
 */
public class SearchDefault {
	private String Title;
	private int ParentId;

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public int getParentId() {
		return ParentId;
	}

	public void setParentId(int parentId) {
		ParentId = parentId;
	}

}
