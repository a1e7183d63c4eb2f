/*
 * Bean holding an id and a creation date as strings; both start null, so toString prints "null"
 * for any unset field.
 */
package com.prilario.cepin.model;

public class PublicComment {
	
	private String Id;
	private String CreateDate;

	public String getCreateDate() {
		return CreateDate;
	}

	public String getId() {
		return Id;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public void setId(String id) {
		Id = id;
	}

	@Override
	public String toString() {
		return "PublicComment [Id=" + Id + ", CreateDate=" + CreateDate + "]";
	}
	
}
