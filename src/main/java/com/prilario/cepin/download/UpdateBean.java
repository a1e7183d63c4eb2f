/*
 * Holds the update information a version check returns: a download URL and a version string, both
 * plain serializable fields with getters and setters.
 */
package com.prilario.cepin.download;

import java.io.Serializable;

/**
 * @ClassName: UpdateBean
 * @Description: 更新信息
 * 
 */

public class UpdateBean implements Serializable {

	private static final long serialVersionUID = 350944930933539633L;
	private String Url;
	private String Version;

	public String getUrl() {
		return Url;
	}

	public String getVersion() {
		return Version;
	}

	public void setUrl(String url) {
		Url = url;
	}

	public void setVersion(String version) {
		Version = version;
	}

}
