/*
 * Click listener that makes its LoadMoreFooter start loading the next page through
 * triggerLoadMore.
 */
package com.prilario.cepin.widget;

import android.view.View;

class FooterClickListener implements View.OnClickListener {

	final LoadMoreFooter footer;

	FooterClickListener(LoadMoreFooter footer) {
		this.footer = footer;
	}

	@Override
	public void onClick(View v) {
		footer.triggerLoadMore();
	}

}
