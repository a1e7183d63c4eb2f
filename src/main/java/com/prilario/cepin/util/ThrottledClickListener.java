package com.prilario.cepin.util;

import android.os.Handler;
import android.view.View;

/**
 * Lets one click through, then blocks further clicks until ClickResetTask runs.
 */
public class ThrottledClickListener implements View.OnClickListener {
	private View.OnClickListener delegate;
	/**
	 * Volatile because ClickResetTask clears it.
	 */
	volatile boolean clickPending = false;

	public ThrottledClickListener(View.OnClickListener delegate) {
		this.delegate = delegate;
	}

	/** The action runs on the click, with the same throttling. */
	public ThrottledClickListener(final Runnable action) {
		this(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				action.run();
			}
		});
	}

	@Override
	public void onClick(View view) {
		if (!clickPending) {
			clickPending = true;
			if (delegate == null)
				return;
			// The view is also made unclickable, so both this flag and the view state block
			// repeats.
			view.setClickable(false);
			delegate.onClick(view);
			// Allow clicks again two seconds later.
			new Handler().postDelayed(new ClickResetTask(this, view), 2000);
		}
	}
}
