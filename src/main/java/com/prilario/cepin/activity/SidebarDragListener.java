/*
 * Routes every sidebar event to one MainActivity method, applySidebarOffset, so a single place
 * drives both the scaling and the fading.
 */
package com.prilario.cepin.activity;

import com.prilario.cepin.widget.SidebarLayout;

/**
 * Scales and fades the sidebar and the content as the sidebar is dragged.
 */
class SidebarDragListener implements SidebarLayout.DragListener {
	final MainActivity activity;

	SidebarDragListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOpened() {
		// Opening and closing pin the offset to exactly 1 and 0, so the final look doesn't depend
		// on the last fraction a drag reported.
		activity.applySidebarOffset(1f);
	}

	@Override
	public void onClosed() {
		activity.applySidebarOffset(0f);
	}

	@Override
	public void onDrag(float percent) {
		activity.applySidebarOffset(percent);
	}
}
