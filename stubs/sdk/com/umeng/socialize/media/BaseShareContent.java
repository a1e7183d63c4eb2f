// Stand-in for the Umeng socialize SDK (not served by Maven Central): no share panel, no third-party app or network.
package com.umeng.socialize.media;

public class BaseShareContent {

	private String title, text, targetUrl;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setShareContent(String text) {
		this.text = text;
	}

	/**
	 * Drops the image; the SDK keeps it as shared media.
	 */
	public void setShareMedia(UMImage image) {
	}

	public void setTargetUrl(String url) {
		this.targetUrl = url;
	}

	public String getTitle() {
		return title;
	}

	public String getShareContent() {
		return text;
	}

	public String getTargetUrl() {
		return targetUrl;
	}
}
