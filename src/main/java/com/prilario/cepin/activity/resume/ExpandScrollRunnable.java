/*
 * Scrolls SocialProjectExperienceEditActivity's rootScroll to a location handed over when the
 * runnable was built.
 */
package com.prilario.cepin.activity.resume;

/**
 * Scrolls the form to where the "more" button was, so the fields just shown come into view.
 */
class ExpandScrollRunnable implements Runnable {
	final SocialProjectExperienceEditActivity activity;
	private final int[] location;

	ExpandScrollRunnable(SocialProjectExperienceEditActivity activity, int[] location) {
		this.activity = activity;
		this.location = location;
	}

	@Override
	public void run() {
		// The array is kept by reference, so index 0 (x) and index 1 (y) are read as they stand
		// when this runs.
		activity.rootScroll.scrollTo(location[0], location[1]);
	}
}
