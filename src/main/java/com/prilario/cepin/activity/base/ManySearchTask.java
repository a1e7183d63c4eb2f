/*
 * Turns the page's search JSON into the search screen's input: the JSON is parsed into
 * SearchJsDetail, each key is copied into a Bundle, and the bundle is passed to SearchActivity.
 */
package com.prilario.cepin.activity.base;

import android.content.Intent;
import android.os.Bundle;
import com.google.gson.Gson;
import com.prilario.cepin.model.SearchJsDetail;

/**
 * 按网页给的条件搜索职位
 */
class ManySearchTask implements Runnable {
	final TSpeedExamWebActivityNotNeedShare.JsBridge bridge;
	private final String searchJson;

	ManySearchTask(TSpeedExamWebActivityNotNeedShare.JsBridge bridge, String searchJson) {
		this.bridge = bridge;
		this.searchJson = searchJson;
	}

	@Override
	public void run() {
		SearchJsDetail detail = new Gson().fromJson(searchJson, SearchJsDetail.class);
		Intent intent = new Intent(bridge.activity, SearchActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("workkey", detail.getWorkKey());
		bundle.putString("functionKey", detail.getFunctionKey());
		bundle.putString("salaryKey", detail.getSalaryKey());
		bundle.putString("gzxzKey", detail.getGzxzKey());
		bundle.putString("gznxKey", detail.getGznxKey());
		bundle.putString("regionKey", detail.getRegionKey());
		bundle.putString("zplxKey", detail.getZplxKey());
		// The keys travel together inside the PushMessageBundle extra, not as separate extras.
		intent.putExtra("PushMessageBundle", bundle);
		bridge.activity.startActivity(intent);
	}
}
