/*
 * Groups the images of one album under a name. count is stored separately from the images list,
 * and this class does not keep the two in step.
 */
package com.prilario.cepin.portrait;

import java.util.ArrayList;

/**
 * 包含一个相册的所有图片
 * 
 */

public class ImageBucket {

	public int count = 0;

	public String name;

	/**
	 * Starts as an empty list, but setImages can replace it with null.
	 */
	public ArrayList<ImageItem> images = new ArrayList<ImageItem>();

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<ImageItem> getImages() {
		return images;
	}

	public void setImages(ArrayList<ImageItem> images) {
		this.images = images;
	}

}
