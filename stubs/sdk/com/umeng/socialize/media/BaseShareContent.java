// Stand-in for the Umeng socialize SDK (not served by Maven Central): no share panel, no third-party app or network.
package com.umeng.socialize.media;

public class BaseShareContent {

	public void setTitle(String title) {
	}

	public void setShareContent(String text) {
	}

	public void setShareMedia(UMImage image) {
	}

	public void setTargetUrl(String url) {
	}
}
