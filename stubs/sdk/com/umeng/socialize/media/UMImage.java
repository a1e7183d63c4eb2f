// Stand-in for the Umeng socialize SDK (not served by Maven Central): no share panel, no third-party app or network.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

	/**
	 * Both constructors keep nothing, unlike the SDK's UMImage, which holds this image.
	 */
	public UMImage(Context context, String url) {
	}

	public UMImage(Context context, int resId) {
	}
}
