/*
 * When a ripple animation ends, clears the ripple radius and restores the default alpha unless the
 * ripple should persist. It then runs the optional end action if the layout allows it, and finally
 * un-presses the child view.
 */
package com.prilario.cepin.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RippleAnimatorListener extends AnimatorListenerAdapter {

	final MaterialRippleLayout rippleLayout;
	private final Runnable endAction;

	RippleAnimatorListener(MaterialRippleLayout rippleLayout, Runnable endAction) {
		this.rippleLayout = rippleLayout;
		this.endAction = endAction;
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		if (!rippleLayout.persistRipple) {
			rippleLayout.setRadius(0f);
			rippleLayout.setRippleAlpha(rippleLayout.defaultRippleAlpha);
		}
		if (endAction != null && rippleLayout.runActionAfterRipple) {
			endAction.run();
		}
		rippleLayout.childView.setPressed(false);
	}
}
