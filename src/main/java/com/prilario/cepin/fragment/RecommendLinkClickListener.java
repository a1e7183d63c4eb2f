/*
 * Opens an advertisement's link in TLoginActivity when clicked, passing the link URL and the title
 * given to the constructor.
 */
package com.prilario.cepin.fragment;

import android.content.Intent;
import android.view.View;

import com.prilario.cepin.base.TLoginActivity;

/**
 * 广告点击
 */
class RecommendLinkClickListener implements View.OnClickListener {

	String linkUrl;

	private final String title;

	final RecommendJobFragment.BannerClickListener holder;

	RecommendLinkClickListener(RecommendJobFragment.BannerClickListener holder, String title) {
		this.holder = holder;
		this.title = title;
		// The link URL is read once, at construction, from the holder's advert.
		linkUrl = holder.advert.getLinkUrl();
	}

	@Override
	public void onClick(View v) {
		// Passes the marker value 1 for toSpeedCepin, whereas exam clicks pass the text
		// toSpeedCepin.
		holder.fragment.startActivity(new Intent(holder.fragment.getActivity(), TLoginActivity.class).putExtra("toSpeedCepin", "1").putExtra("url", linkUrl).putExtra("title", title));
	}

}
