/*
 * Runnable that clears the pressed state of the ripple layout's child view when run.
 */
package com.prilario.cepin.widget;

class PressedResetRunnable implements Runnable {

	final MaterialRippleLayout rippleLayout;

	PressedResetRunnable(MaterialRippleLayout rippleLayout) {
		this.rippleLayout = rippleLayout;
	}

	@Override
	public void run() {
		rippleLayout.childView.setPressed(false);
	}
}
