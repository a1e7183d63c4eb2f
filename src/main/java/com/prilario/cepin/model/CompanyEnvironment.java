/*
 * Holds one company environment picture as three strings: its id, path and description, each null
 * until set. It is Serializable, so changing serialVersionUID breaks reading older serialized
 * copies.
 */
package com.prilario.cepin.model;

import java.io.Serializable;

public class CompanyEnvironment implements Serializable {

	private static final long serialVersionUID = -6316432320404169531L;
	private String PicDescription;
	private String PicId;
	private String PicPath;

	public String getPicDescription() {
		return PicDescription;
	}

	public String getPicId() {
		return PicId;
	}

	public String getPicPath() {
		return PicPath;
	}

	public void setPicDescription(String picDescription) {
		PicDescription = picDescription;
	}

	public void setPicId(String picId) {
		PicId = picId;
	}

	public void setPicPath(String picPath) {
		PicPath = picPath;
	}
}
