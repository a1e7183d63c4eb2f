/*
 * Opens the company detail screen for the company id the web page passed, starting it from the
 * bridge's activity.
 */
package com.prilario.cepin.activity.base;

import android.content.Intent;
import com.prilario.cepin.base.TCompanyDetailActivity;

/**
 * 打开网页中的企业
 */
class CompanyOnAndroidTask implements Runnable {
	final TSpeedExamWebActivityNotNeedShare.JsBridge bridge;
	private final String companyId;

	CompanyOnAndroidTask(TSpeedExamWebActivityNotNeedShare.JsBridge bridge, String companyId) {
		this.bridge = bridge;
		this.companyId = companyId;
	}

	@Override
	public void run() {
		Intent intent = new Intent(bridge.activity, TCompanyDetailActivity.class);
		// The id is passed under the companyId extra exactly as the page sent it.
		intent.putExtra("companyId", companyId);
		bridge.activity.startActivity(intent);
	}
}
