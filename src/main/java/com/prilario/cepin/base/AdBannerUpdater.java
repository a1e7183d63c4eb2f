/*
 * Displays a loaded advert on the splash screen: when run, it reveals the skip layout, configures
 * the login button from the advert's link, sets the bitmap, then cancels the splash and starts the
 * countdown.
 */
package com.prilario.cepin.base;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.prilario.cepin.model.Advert;

class AdBannerUpdater implements Runnable {
	final AdvertImageListener parent;
	private final Advert advert;
	private final Bitmap bitmap;

	AdBannerUpdater(AdvertImageListener parent, Advert advert, Bitmap bitmap) {
		this.parent = parent;
		this.advert = advert;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		parent.owner.activity.skipAdLayout.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(advert.getLinkUrl()) && advert.getLinkUrl().startsWith("http://")) {
			parent.owner.activity.loginButton.setVisibility(View.VISIBLE);
			parent.owner.activity.loginButton.setOnClickListener(new AdClickListener(this, advert));
		} else {
			parent.owner.activity.loginButton.setVisibility(View.GONE);
		}
		parent.owner.activity.splashImage.setImageBitmap(bitmap);
		parent.owner.activity.cancelSplash();
		parent.owner.activity.startCountdown();
	}
}
