/*
 * Click listener that reloads the message fragment's current page, 10 items per page.
 */
package com.prilario.cepin.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class MessageClickListener implements OnClickListener {
	final MessageFragment fragment;

	MessageClickListener(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadMessages(fragment.page, 10);
	}
}
