package com.prilario.cepin.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** Listens for a long press and forwards it to the child view. */
class RippleLongPressListener extends GestureDetector.SimpleOnGestureListener {

	final MaterialRippleLayout rippleLayout;

	RippleLongPressListener(MaterialRippleLayout rippleLayout) {
		this.rippleLayout = rippleLayout;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		// Runs the child's own long-click handling, including its listener.
		rippleLayout.childView.performLongClick();
	}
}
