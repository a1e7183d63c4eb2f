/*
 * Keeps the description line hidden while the title animation runs and shows it once the animation
 * ends.
 */
package com.prilario.cepin.activity;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

/**
 * When the title has dropped in, the line under it that tells what to do shows.
 */
class TitleAnimationListener implements Animation.AnimationListener {
	final Context context;
	final ShakeActivity activity;
	private final TextView describeText;

	TitleAnimationListener(Context context, ShakeActivity activity, TextView describeText) {
		this.context = context;
		this.activity = activity;
		this.describeText = describeText;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// Hiding it at the start as well means that, whatever its layout visibility, the line
		// can't appear before the title lands.
		describeText.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		describeText.setVisibility(View.VISIBLE);
	}

	/**
	 * Repeats change nothing; the line appears only when the whole animation ends.
	 */
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
