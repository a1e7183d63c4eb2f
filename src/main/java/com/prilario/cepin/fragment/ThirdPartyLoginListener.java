/*
 * Receives the user profile fetched from a social platform after third-party authorization and
 * continues the login in FragmentLogin. On status 200 with data, it reads the avatar URL and
 * display name, using different keys for WEIXIN than for other platforms. It stores them, with the
 * platform name, in preferences. It then shows a loading message and calls thirdPartyLogin with
 * the account id given at construction.
 */
package com.prilario.cepin.fragment;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.prilario.cepin.util.LogUtils;
import com.prilario.cepin.util.PrefsUtils;

import java.util.Map;

class ThirdPartyLoginListener implements SocializeListeners.UMDataListener {
	private final SHARE_MEDIA shareMedia;
	final FragmentLogin loginFragment;
	private final String thirdPartyId;

	ThirdPartyLoginListener(FragmentLogin fl, SHARE_MEDIA share_media,
			String accountNo) {
		loginFragment = fl;
		shareMedia = share_media;
		thirdPartyId = accountNo;
	}

	@Override
	public void onStart() {
		LogUtils.debug("DEBUG", "第三方登录开始获取平台数据");
	}

	@Override
	public void onComplete(int status, Map<String, Object> info) {
		String screenName, picUrl;
		// A failure is only logged. No feedback is shown and thirdPartyLogin is not called.
		if (status != 200 || info == null) {
			LogUtils.debug("DEBUG", "第三方登录错误码= " + status);
		} else {
			picUrl = shareMedia == SHARE_MEDIA.WEIXIN ? info.get("headimgurl")
					.toString() : info.get("profile_image_url").toString();
			screenName = shareMedia == SHARE_MEDIA.WEIXIN ? info
					.get("nickname").toString() : info.get("screen_name")
					.toString();
			String platform = shareMedia.name();
			PrefsUtils.putString(loginFragment.getActivity(), "platform",
					platform);
			PrefsUtils.putString(loginFragment.getActivity(),
					"screen_name", screenName);
			PrefsUtils.putString(loginFragment.getActivity(),
					"profile_image_url", picUrl);
			loginFragment.showLoading(loginFragment.getActivity(), "正在登陆...");
			loginFragment
					.thirdPartyLogin(thirdPartyId, screenName, platform, picUrl);
		}
	}
}
