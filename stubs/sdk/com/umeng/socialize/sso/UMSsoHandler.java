// Stand-in for the Umeng socialize SDK (not served by Maven Central): no share panel, no third-party app or network.
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SocializeConfig;

public class UMSsoHandler {

	/** The request code getSsoHandler finds this handler by; -1 matches no activity result. */
	public final int requestCode;

	public UMSsoHandler() {
		this(-1);
	}

	protected UMSsoHandler(int requestCode) {
		this.requestCode = requestCode;
	}

	public void addToSocialSDK() {
		SocializeConfig.shared.setSsoHandler(this);
	}

	/** No platform client app is installed on this host. */
	public boolean isClientInstalled() {
		return false;
	}

	/**
	 * Empty here; the SDK's handler finishes the authorization with this result.
	 */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
