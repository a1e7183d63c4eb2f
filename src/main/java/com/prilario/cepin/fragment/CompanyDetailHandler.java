/*
 * Dispatches action messages from the company detail screen: the text of the message object
 * selects either the collect toggle or sharing, and each is preceded by its own analytics event.
 */
package com.prilario.cepin.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.prilario.cepin.analytics.MobclickTracker;

class CompanyDetailHandler extends Handler {
	final FragmentCompanyDetail detailFragment;

	CompanyDetailHandler(FragmentCompanyDetail detailFragment) {
		this.detailFragment = detailFragment;
	}

	public void handleMessage(Message msg) {
		// msg.obj must be non-null or toString throws; text that matches neither action is
		// ignored.
		final String action = msg.obj.toString();
		if (TextUtils.equals("收藏", action)) {
			new MobclickTracker().trackEvent(detailFragment.getActivity(),
					"company_detail_collect");
			// If no company is loaded, collectCompany receives an empty customer id together with
			// the current collected flag.
			String customerId = "";
			if (detailFragment.company != null) {
				customerId = detailFragment.company.getCustomerId();
			}
			detailFragment.collectCompany(customerId, detailFragment.collected);
		} else if (TextUtils.equals("分享", action)) {
			new MobclickTracker().trackEvent(detailFragment.getActivity(),
					"company_detail_share");
			detailFragment.shareCompany();
		}
	}
}
