/*
 * Touch listener that lets a scrolling text view inside a scrolling page keep its own gestures.
 */
package com.prilario.cepin.activity;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/**
 * The self-evaluation text scrolls by itself: while it is touched, the page around it does not
 * take the gesture.
 */
class SelfEvalTouchListener implements View.OnTouchListener {
	final Activity activity;

	SelfEvalTouchListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Every event except ACTION_UP, cancel included, forbids the parent to intercept.
		// Returning false lets the view itself still scroll.
		v.getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
		return false;
	}
}
