/*
 * Click handler for the advert button. It records a start_AD_click event, sets the is_do_something
 * flag, and opens the recommend screen with the advert detail page (title and link as extras)
 * stacked on top. It then cancels the countdown and finishes the start activity.
 */
package com.prilario.cepin.base;

import android.content.Intent;
import android.view.View;

import com.prilario.cepin.model.Advert;
import com.prilario.cepin.util.PrefsUtils;

class AdClickListener implements View.OnClickListener {
	final AdBannerUpdater parent;
	private final Advert advert;

	AdClickListener(AdBannerUpdater parent, Advert advert) {
		this.parent = parent;
		this.advert = advert;
	}

	@Override
	public void onClick(View v) {
		parent.parent.owner.activity.helper.onEvent(parent.parent.owner.activity, "start_AD_click");
		// startActivities places index 0 below index 1, so going back from the detail page lands
		// on the recommend screen.
		Intent[] intents = new Intent[2];
		intents[0] = new Intent(parent.parent.owner.activity, TRecommendActivity.class);
		intents[1] = new Intent(parent.parent.owner.activity, TAdDetailActivity.class);
		intents[1].putExtra("title", advert.getTitle());
		intents[1].putExtra("url", advert.getLinkUrl());
		intents[1].putExtra("isConnectLink", false);
		// With this flag set, a later non-platform, non-first launch routes to recommend instead
		// of login (see DelayedStartTask).
		PrefsUtils.putBoolean(parent.parent.owner.activity, "is_do_something", true);
		parent.parent.owner.activity.startActivities(intents);
		parent.parent.owner.activity.cancelCountdown();
		parent.parent.owner.activity.finish();
	}
}
