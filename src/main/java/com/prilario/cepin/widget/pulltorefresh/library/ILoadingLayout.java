/*
 * Setters for a loading indicator's look: labels for pull, release, refreshing and last-updated
 * states, plus its drawable and text typeface.
 */
package com.prilario.cepin.widget.pulltorefresh.library;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public interface ILoadingLayout {

	void setPullLabel(CharSequence pullLabel);

	void setRefreshingLabel(CharSequence refreshingLabel);

	void setReleaseLabel(CharSequence releaseLabel);

	void setLastUpdatedLabel(CharSequence label);

	void setLoadingDrawable(Drawable drawable);

	void setTextTypeface(Typeface tf);

}
