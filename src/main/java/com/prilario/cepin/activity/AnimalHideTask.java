/*
 * A runnable run after a shake: it hides the animal image, sends the shake request, and when no
 * chances are left it stops the feedback and clears shaking.
 */
package com.prilario.cepin.activity;

import android.view.View;

/**
 * A second after the shake: the last animal goes away and the shake is sent; with no chance left
 * the shake ends here.
 */
class AnimalHideTask implements Runnable {
	final ShakeActivity activity;

	AnimalHideTask(ShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.animalImage.setVisibility(View.GONE);
		activity.requestShake();
		// A count of zero or below ends the shake; otherwise shaking is left true.
		if (activity.shakeCount <= 0) {
			activity.stopShakeFeedback();
			activity.shaking = false;
		}
	}
}
