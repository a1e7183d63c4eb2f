/*
 * An applicant record that exposes its name and picture URL through ImageNameItem, so code that
 * displays image-and-name items can use it directly. All three fields start as empty strings, so
 * the getters return "" rather than null until a setter changes them.
 */
package com.prilario.cepin.model;

import com.prilario.cepin.inteface.ImageNameItem;

public class ApplyUsers implements ImageNameItem{
	private String UserId = "";
	private String UserName = "";
	private String UserPicture = "";

	@Override
	public String getImgUrl() {
		return UserPicture;
	}

	@Override
	public String getName() {
		return UserName;
	}

	public String getUserId() {
		return UserId;
	}

	public String getUserName() {
		return UserName;
	}

	public String getUserPicture() {
		return UserPicture;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public void setUserPicture(String userPicture) {
		UserPicture = userPicture;
	}

}
