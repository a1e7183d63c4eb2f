/*
 * Runs away from the UI thread to fetch the exam page's HTML with Jsoup and pick share text from
 * its meta tags. It writes shareUrl and shareTitle into TExamWebActivity. It then sends an empty
 * message to the activity's handler, and that handler opens the share panel with these values.
 */
package com.prilario.cepin.base;

import java.io.IOException;
import java.util.Iterator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

class MetaInfoLoader implements Runnable {

	final TExamWebActivity activity;
	// Read here, on the UI thread that makes the loader: the web view must not be used from run().
	final String title;

	/**
	 * Must be constructed on the UI thread, since it reads the web view's title.
	 */
	MetaInfoLoader(TExamWebActivity activity) {
		this.activity = activity;
		this.title = activity.webView.getTitle();
	}

	@Override
	public void run() {
		String description = null;
		try {
			Document doc = Jsoup.connect(activity.url).get();
			if (doc != null && doc.head() != null) {
				for (Iterator iterator = doc.head().getElementsByTag("meta").iterator(); iterator.hasNext();) {
					org.jsoup.nodes.Element meta = (org.jsoup.nodes.Element) iterator.next();
					// shareTitle is overwritten with the content of every meta tag in turn; the
					// final value is always replaced after the loop.
					activity.shareTitle = meta.attr("content");
					if ("keywords".equalsIgnoreCase(meta.attr("name"))) {
						String keywords = activity.shareTitle;
						System.out.println("关键字：" + keywords);
					}
					if ("description".equalsIgnoreCase(meta.attr("name"))) {
						// With several description tags, the last one wins.
						description = activity.shareTitle;
					}
				}
			}
		} catch (IOException e) {
			// A failed fetch leaves description null, so the fallback title below is used.
			e.printStackTrace();
		}

		// In both branches shareUrl receives the page title, and shareTitle is either the
		// description, e.g. a description meta "Quick test" gives "Quick test", or the fixed
		// slogan.
		if (description != null) {
			activity.shareUrl = title;
			activity.shareTitle = description;
		} else {
			activity.shareUrl = title;
			activity.shareTitle = "示例网-专注精准测评的智能招聘平台";
		}
		// The handler is notified after the fields are set, so the share panel reads the final
		// values.
		activity.handler.obtainMessage().sendToTarget();
	}
}
