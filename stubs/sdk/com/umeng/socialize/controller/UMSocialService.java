// Stand-in for the Umeng socialize SDK (not served by Maven Central): no share panel, no third-party app or network.
package com.umeng.socialize.controller;

import java.util.HashMap;
import java.util.Map;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.BaseShareContent;

/**
 * Listeners are called back on the main thread. The account comes from -Dstub.social.uid,
 * -Dstub.social.name and -Dstub.social.avatar; without a uid the authorisation fails.
 */
public class UMSocialService {

	private final Handler handler = new Handler(Looper.getMainLooper());

	public SocializeConfig getConfig() {
		return SocializeConfig.shared;
	}

	public void setShareMedia(BaseShareContent content) {
	}

	/** No share panel: nothing is shared. */
	public void openShare(Activity activity, boolean forceLogin) {
	}

	public void doOauthVerify(Context context, final SHARE_MEDIA platform, final SocializeListeners.UMAuthListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onStart(platform);
				String uid = System.getProperty("stub.social.uid");
				if (uid == null) {
					listener.onError(new SocializeException("stub.social.uid is not set"), platform);
					return;
				}
				Bundle value = new Bundle();
				value.putString("uid", uid);
				value.putString("unionid", uid);
				listener.onComplete(value, platform);
			}
		});
	}

	public void getPlatformInfo(Context context, SHARE_MEDIA platform, final SocializeListeners.UMDataListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onStart();
				String name = System.getProperty("stub.social.name", "");
				String avatar = System.getProperty("stub.social.avatar", "");
				Map<String, Object> info = new HashMap<String, Object>();
				info.put("screen_name", name);
				info.put("nickname", name);
				info.put("profile_image_url", avatar);
				info.put("headimgurl", avatar);
				listener.onComplete(200, info);
			}
		});
	}

	/** Nothing is stored here, so removing the authorisation always succeeds. */
	public void deleteOauth(Context context, SHARE_MEDIA platform, final SocializeListeners.SocializeClientListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onStart();
				listener.onComplete(200, new SocializeEntity());
			}
		});
	}
}
