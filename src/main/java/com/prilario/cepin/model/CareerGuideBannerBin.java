/*
 * Holds the three text values of one banner entry: a title, an image file path and a link URL.
 * Each is null until its setter runs, and toString prints all three.
 */
package com.prilario.cepin.model;

public class CareerGuideBannerBin {
	private String Title;
	private String ImgFilePath;
	private String LinkUrl;


	public String getImgFilePath() {
		return ImgFilePath;
	}

	public String getLinkUrl() {
		return LinkUrl;
	}

	public String getTitle() {
		return Title;
	}

	public void setImgFilePath(String imgFilePath) {
		ImgFilePath = imgFilePath;
	}


	public void setLinkUrl(String linkUrl) {
		LinkUrl = linkUrl;
	}

	public void setTitle(String title) {
		Title = title;
	}

	@Override
	public String toString() {
		return "CareerGuideBannerBin [Title=" + Title + ", ImgFilePath="
				+ ImgFilePath + ", LinkUrl=" + LinkUrl + "]";
	}


}
