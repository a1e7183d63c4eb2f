/*
 * Describes one album picture by id, path and description strings, stored as given, null included.
 * It is Serializable with a fixed serialVersionUID so it can pass through Java serialization.
 */
package com.prilario.cepin.model;

import java.io.Serializable;

/**
 * 
 * Description: 图集
 *
 */
public class Picture implements Serializable {

	private static final long serialVersionUID = 5983170154534171869L;
	
	private String PicId;
	private String PicPath;
	private String PicDescription;
	 
	public String getPicId() {
		return PicId;
	}
	public void setPicId(String picId) {
		PicId = picId;
	}
	public String getPicPath() {
		return PicPath;
	}
	public void setPicPath(String picPath) {
		PicPath = picPath;
	}
	public String getPicDescription() {
		return PicDescription;
	}
	public void setPicDescription(String picDescription) {
		PicDescription = picDescription;
	}
	
	
	
}
