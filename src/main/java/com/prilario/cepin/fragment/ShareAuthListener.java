/*
 * Receives social sign-in authorization callbacks for the login fragment and passes the platform
 * user id to fetchPlatformInfo. WeChat supplies a unionid and other platforms a uid, and each is
 * cached in preferences under its own key.
 */
package com.prilario.cepin.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.prilario.cepin.util.PrefsUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class ShareAuthListener implements SocializeListeners.UMAuthListener {
	final FragmentLogin loginFragment;

	ShareAuthListener(FragmentLogin loginFragment) {
		this.loginFragment = loginFragment;
	}

	public void onStart(SHARE_MEDIA platform) {
		if (platform == SHARE_MEDIA.WEIXIN) {
			// This only warns; authorization continues even when the client is not installed.
			if (!loginFragment.socialService.getConfig()
					.getSsoHandler(10086).isClientInstalled()) {
				loginFragment.showToast("您尚未安装微信");
			}
		}
	}

	public void onError(SocializeException e, SHARE_MEDIA platform) {
		loginFragment.showToast("授权出错");
	}

	public void onComplete(Bundle value, SHARE_MEDIA platform) {
		String uid = "";
		if (platform == SHARE_MEDIA.WEIXIN) {
			uid = value.getString("unionid");
			// An empty unionid falls back to the one saved by an earlier WeChat authorization, or
			// to an empty string if none was saved.
			if (TextUtils.isEmpty(uid)) {
				uid = PrefsUtils.getString2(loginFragment.getActivity(),
						"unionid", "");
			} else {
				PrefsUtils.putString(loginFragment.getActivity(), "unionid",
						uid);
			}
			loginFragment.fetchPlatformInfo(uid, platform);
		} else {
			uid = value.getString("uid");
			PrefsUtils.putString(loginFragment.getActivity(), "uid", uid);
			loginFragment.fetchPlatformInfo(uid, platform);
		}
	}

	/**
	 * Cancellation is ignored, which leaves the login screen unchanged.
	 */
	public void onCancel(SHARE_MEDIA platform) {
	}
}
