// Stand-in for the Umeng socialize SDK (newer API, not served by Maven Central): no third-party app or network.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Listeners are called back on the main thread. The account comes from -Dstub.social.uid,
 * -Dstub.social.name and -Dstub.social.avatar; without a uid the authorisation fails.
 */
public class UMShareAPI {

	public static final int ACTION_AUTHORIZE = 0;
	public static final int ACTION_DELETE = 1;
	public static final int ACTION_GET_PROFILE = 2;

	private static UMShareAPI instance;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static UMShareAPI get(Context context) {
		if (instance == null) {
			instance = new UMShareAPI();
		}
		return instance;
	}

	/** No third-party app is started, so no result comes back to forward. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onStart(platform);
				String uid = System.getProperty("stub.social.uid");
				if (uid == null) {
					listener.onError(platform, ACTION_AUTHORIZE, new IllegalStateException("stub.social.uid is not set"));
					return;
				}
				Map<String, String> data = new HashMap<String, String>();
				data.put("uid", uid);
				// openid and unionid both repeat the uid here, where WeChat gives each its own
				// value.
				data.put("openid", uid);
				data.put("unionid", uid);
				listener.onComplete(platform, ACTION_AUTHORIZE, data);
			}
		});
	}

	public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onStart(platform);
				String uid = System.getProperty("stub.social.uid");
				if (uid == null) {
					listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("stub.social.uid is not set"));
					return;
				}
				String name = System.getProperty("stub.social.name", "");
				String avatar = System.getProperty("stub.social.avatar", "");
				Map<String, String> data = new HashMap<String, String>();
				data.put("uid", uid);
				data.put("openid", uid);
				data.put("screen_name", name);
				data.put("nickname", name);
				data.put("profile_image_url", avatar);
				data.put("headimgurl", avatar);
				listener.onComplete(platform, ACTION_GET_PROFILE, data);
			}
		});
	}

	/** Nothing is stored here, so removing the authorisation always succeeds. */
	public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onStart(platform);
				listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
			}
		});
	}
}
