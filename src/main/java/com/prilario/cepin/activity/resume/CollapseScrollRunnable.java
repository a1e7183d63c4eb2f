/*
 * Sets SocialProjectExperienceEditActivity's rootScroll to (0, 0) when run; it holds no state
 * beyond the activity.
 */
package com.prilario.cepin.activity.resume;

/**
 * Scrolls the form back to its top after the extra fields were hidden.
 */
class CollapseScrollRunnable implements Runnable {
	final SocialProjectExperienceEditActivity activity;

	CollapseScrollRunnable(SocialProjectExperienceEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.rootScroll.scrollTo(0, 0);
	}
}
