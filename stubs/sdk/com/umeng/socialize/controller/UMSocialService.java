// Stand-in for the Umeng socialize SDK (not served by Maven Central): no share panel, no third-party app or network.
package com.umeng.socialize.controller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.frontia.activity.share.FrontiaWeixinShareActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.MailShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.WBShareCallBackActivity;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * Listeners are called back on the main thread. The account comes from -Dstub.social.uid,
 * -Dstub.social.name and -Dstub.social.avatar; without a uid the authorisation fails.
 */
public class UMSocialService {

	private final Handler handler = new Handler(Looper.getMainLooper());

	public SocializeConfig getConfig() {
		return SocializeConfig.shared;
	}

	private final Map<Class<?>, BaseShareContent> contents = new HashMap<Class<?>, BaseShareContent>();

	/** Each platform's content, by its class; the last one set wins. */
	public void setShareMedia(BaseShareContent content) {
		contents.put(content.getClass(), content);
	}

	private final List<SocializeListeners.SnsPostListener> postListeners = new ArrayList<SocializeListeners.SnsPostListener>();

	public void registerListener(SocializeListeners.SnsPostListener listener) {
		postListeners.add(listener);
	}

	public void unregisterListener(SocializeListeners.SnsPostListener listener) {
		postListeners.remove(listener);
	}

	/**
	 * No panel is drawn: the user's pick is the platform named by -Dstub.share.platform (a SHARE_MEDIA name); without
	 * it the panel is closed unused. WeChat and Sina Weibo answer as their apps do, by starting the activity this app
	 * declares for their callback (the subclass of FrontiaWeixinShareActivity or WBShareCallBackActivity); the intent
	 * carries what was shared as stub.share.platform, stub.share.title, stub.share.text and stub.share.url. Registered post
	 * listeners hear that the share went out.
	 */
	public void openShare(Activity activity, boolean forceLogin) {
		// forceLogin is ignored; the SDK asks for a login before sharing when it is true.
		String picked = System.getProperty("stub.share.platform");
		if (picked == null) {
			return;
		}
		SHARE_MEDIA platform = SHARE_MEDIA.valueOf(picked);
		Class<?>[] kinds = { QQShareContent.class, QZoneShareContent.class, SinaShareContent.class,
				WeiXinShareContent.class, CircleShareContent.class, SmsShareContent.class, MailShareContent.class };
		BaseShareContent content = contents.get(kinds[platform.ordinal()]);
		Class<?> callback = platform == SHARE_MEDIA.SINA ? WBShareCallBackActivity.class
				: platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE ? FrontiaWeixinShareActivity.class
						: null;
		String component = callback == null ? null : declaredSubclass(activity, callback);
		if (content == null) {
			return;
		}
		// Listeners always hear success, with no platform app involved, so a failed or cancelled
		// share never reaches them here.
		for (SocializeListeners.SnsPostListener listener : new ArrayList<SocializeListeners.SnsPostListener>(postListeners)) {
			listener.onStart();
			listener.onComplete(platform, StatusCode.ST_CODE_SUCCESSED, new SocializeEntity());
		}
		if (component == null) {
			return;
		}
		Intent answer = new Intent().setClassName(activity, component);
		answer.putExtra("stub.share.platform", platform.name());
		answer.putExtra("stub.share.title", content.getTitle());
		answer.putExtra("stub.share.text", content.getShareContent());
		answer.putExtra("stub.share.url", content.getTargetUrl());
		activity.startActivity(answer);
	}

	private static String declaredSubclass(Context context, Class<?> base) {
		try {
			ActivityInfo[] declared = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_ACTIVITIES).activities;
			for (ActivityInfo info : declared) {
				if (base.isAssignableFrom(Class.forName(info.name))) {
					return info.name;
				}
			}
		} catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
			// not declared: no callback
		}
		return null;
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
				// unionid repeats the uid here, where WeChat gives a distinct value.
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
