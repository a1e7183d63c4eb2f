/*
 * Client listener for the social sharing SDK, holding a BaseInfoNotPerfectActivity. onStart and
 * onComplete both have empty bodies, so they do nothing when a share starts or completes.
 */
package com.prilario.cepin.activity.resume;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 社会化分享回调
 */
class ShareCallbackAdapter implements SocializeListeners.SocializeClientListener {

	final BaseInfoNotPerfectActivity activity;

	ShareCallbackAdapter(BaseInfoNotPerfectActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onStart() {

	}

	@Override
	public void onComplete(int status, SocializeEntity entity) {

	}

}
