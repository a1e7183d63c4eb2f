/*
 * Passed by MaterialRippleLayout to startRipple as the end action; run clicks the layout's child
 * through its childView field.
 */
package com.prilario.cepin.widget;

/**
 * Performs the click of the ripple layout's child, once the ripple has finished.
 */
class ChildClickRunnable implements Runnable {

	final MaterialRippleLayout rippleLayout;

	ChildClickRunnable(MaterialRippleLayout rippleLayout) {
		this.rippleLayout = rippleLayout;
	}

	@Override
	public void run() {
		rippleLayout.childView.performClick();
	}
}
