/*
 * Fetches currentUrl with Jsoup off the main thread, stores the results on the activity and then
 * signals handler4, where ExamWebForBackHandler shares them.
 */
package com.prilario.cepin.activity.base;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.IOException;

/**
 * Reads the page's description meta on this background thread, then asks the activity's handler
 * to open sharing with it (a fixed text when the page has none).
 */
class ExamWebForBackShareRunnable implements Runnable {
	final TExamWebForBackActivity activity;

	ExamWebForBackShareRunnable(TExamWebForBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String url = activity.currentUrl;
		String description = null;
		try {
			Document doc = Jsoup.connect(url).get();
			// The loop doesn't stop at the first match, so when a page has several description
			// metas the last one wins.
			for (Element meta : doc.head().getElementsByTag("meta")) {
				if ("description".equalsIgnoreCase(meta.attr("name"))) {
					description = meta.attr("content");
				}
			}
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
		}
		// The fields are written before the message is sent, so the handler reads this run's
		// values.
		activity.pageUrl = url;
		activity.shareUrl = url;
		activity.title3 = description != null ? description : "示例网-专注精准测评的智能招聘平台";
		activity.handler4.obtainMessage().sendToTarget();
	}
}
