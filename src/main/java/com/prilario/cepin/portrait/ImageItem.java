/*
 * Describes one media-store image: id, thumbnail path and full path. ImageRepository fills the
 * public fields directly, and the class is serializable.
 */
package com.prilario.cepin.portrait;

import java.io.Serializable;

/**
 * 一张图片：图片id、缩略图路径、原图路径。图片id为空的一项是拍照入口。
 * 
 */
public class ImageItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public String imageId;

	/**
	 * Null when the media store has no thumbnail row for this image id.
	 */
	public String thumbnailPath;

	public String imagePath;

	public String getImageId() {
		return imageId;
	}

	public String getThumbnailPath() {
		return thumbnailPath;
	}

	public String getImagePath() {
		return imagePath;
	}

}
