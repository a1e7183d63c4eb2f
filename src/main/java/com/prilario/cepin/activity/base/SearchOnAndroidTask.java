/*
 * Opens SearchActivity from the bridge's activity and passes the page's keyword to it,
 * URL-decoded, as the WebKeyWord extra.
 */
package com.prilario.cepin.activity.base;

import android.content.Intent;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 按网页给的关键词搜索职位
 */
class SearchOnAndroidTask implements Runnable {
	final TSpeedExamWebActivityNotNeedShare.JsBridge bridge;
	private final String keyword;

	SearchOnAndroidTask(TSpeedExamWebActivityNotNeedShare.JsBridge bridge, String keyword) {
		this.bridge = bridge;
		this.keyword = keyword;
	}

	@Override
	public void run() {
		Intent intent = new Intent(bridge.activity, SearchActivity.class);
		try {
			// Decoding turns %XX escapes and + into text, so "a%20b+c" becomes "a b c". If UTF-8
			// were unsupported, the raw keyword is passed instead.
			intent.putExtra("WebKeyWord", URLDecoder.decode(keyword, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			intent.putExtra("WebKeyWord", keyword);
		}
		bridge.activity.startActivity(intent);
	}
}
