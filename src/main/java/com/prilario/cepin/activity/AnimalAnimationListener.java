/*
 * Clears the shake screen's shaking flag when the animal's animation ends, so that a new shake is
 * accepted; start and repeat do nothing.
 */
package com.prilario.cepin.activity;

import android.view.animation.Animation;

/**
 * The animal has landed: it can be tapped for the position, and the phone may be shaken again.
 */
class AnimalAnimationListener implements Animation.AnimationListener {
	final ShakeActivity activity;

	AnimalAnimationListener(ShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Only the end matters, because until then the screen still counts as shaking.
		activity.shaking = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
