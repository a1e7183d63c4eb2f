// Stand-in for the Umeng socialize SDK (newer API, not served by Maven Central): the listener of authorisation calls.
package com.umeng.socialize;

import java.util.Map;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMAuthListener {

	default void onStart(SHARE_MEDIA platform) {
	}

	void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

	void onError(SHARE_MEDIA platform, int action, Throwable t);

	void onCancel(SHARE_MEDIA platform, int action);
}
